package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Currency

/**
 * Turnover scheme.
 *
 * @property id [InternalId].
 * @property communityId [InternalId] of the community.
 * @property currency Currency of the turnover scheme.
 * @property interval Turnover scheme interval.
 * @property name Name of the turnover scheme.
 * @property policy Policy of the turnover scheme.
 * @property status Turnover scheme status.
 * @property turnoverFields Fields to fill in.
 * @property turnoverQuestions Questions to answer.
 */
data class TurnoverScheme(
    val id: InternalId,
    @SerializedName("community_id")
    val communityId: InternalId,
    val currency: Currency,
    val interval: Interval,
    val name: String,
    val policy: String?,
    val status: Status,
    @SerializedName("turnover_fields")
    val turnoverFields: List<TurnoverField>,
    @SerializedName("turnover_questions")
    val turnoverQuestions: List<SurveyQuestion> = listOf(),
) : Serializable {

    /** @return [TurnoverField] which have a [TurnoverField.id] like [questionId]. */
    fun getTurnoverField(questionId: InternalId) = turnoverFields.firstOrNull { it.id == questionId }

    /** @return [SurveyQuestion] which have a [SurveyQuestion.id] like [questionId]. */
    fun getTurnoverQuestion(questionId: InternalId) = turnoverQuestions.firstOrNull { it.id == questionId }

    enum class Status(val value: String) {
        /**
         * Gson reads and writes this annotation's string, while `value` repeats it for toString
         * and fromValue, so both must be changed together.
         */
        @SerializedName("active")
        ACTIVE("active"),
        @SerializedName("paused")
        PAUSED("paused");

        /**
         * String templates and concatenation yield the wire form, such as "active", not the
         * constant name "ACTIVE".
         */
        override fun toString() = value

        companion object {
            /**
             * Gives null for unknown text, and matching is case-sensitive, so "Active" gives null.
             */
            fun fromValue(text: String) = values().firstOrNull { it.value == text }
        }
    }

    enum class Interval(val value: String) {
        @SerializedName("daily")
        DAILY("daily"),
        @SerializedName("weekly")
        WEEKLY("weekly"),
        @SerializedName("monthly")
        MONTHLY("monthly"),
        @SerializedName("quarterly")
        QUARTERLY("quarterly"),
        @SerializedName("annually")
        ANNUALLY("annually");

        /**
         * Printing gives the wire form, such as "monthly".
         */
        override fun toString() = value

        companion object {
           /**
            * Gives null for unknown or differently cased text.
            */
           fun fromValue(text: String) = values().firstOrNull { it.value == text }
        }
    }
}
