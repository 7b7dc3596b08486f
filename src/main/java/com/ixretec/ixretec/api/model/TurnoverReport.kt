/*
 * Models a turnover report as Gson reads it: scheme, deadline, period and company, plus optional
 * answers, deltas and revisions, with snake_case keys mapped through SerializedName. Under
 * ContentComparable, identity is the id and content is data-class equality. Helpers find the delta
 * for a field id and check the deadline against the current time.
 */
package com.ixretec.ixretec.api.model

import com.ixretec.ixretec.api.utils.ContentComparable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

data class TurnoverReport(
  val scheme: TurnoverScheme,
  val deadline: Date,
  val period: TurnoverPeriod,
  val company: Company,
  val status: Status = Status.OPEN,
  val id: String? = null,
  val account: Account? = null,
  @SerializedName("filled_in_by_company")
  val filledInByCompany: Company? = null,
  @SerializedName("filled_in_by_account")
  val filledInByAccount: Account? = null,
  @SerializedName("created_at")
  val createdAt: Date? = null,
  @SerializedName(value = "last_edit", alternate = ["last_edit "])
  val lastEdit: Date? = null,
  @SerializedName("turnover_field_answers")
  val turnoverFieldAnswers: List<MoneyAnswer>? = null,
  @SerializedName("turnover_question_answers")
  val turnoverQuestionAnswers: List<SurveyAnswer>? = null,
  @SerializedName("turnover_deltas")
  val turnoverDeltas: List<TurnoverDeltas>? = null,
  @SerializedName("revisions")
  val revisions: List<Revision>? = null,
  val permissions: List<String> = emptyList()
) : Serializable, ContentComparable {
  /**
   * Declared in the class body, so equals, hashCode and copy ignore it.
   */
  var companyId: String = company.id

  enum class Status(val value: String) {
    @SerializedName("filled_in")
    FILLED_IN("filled_in"),

    @SerializedName("open")
    OPEN("open"),

    @SerializedName("missed_deadline")
    MISSED_DEADLINE("missed_deadline");

    override fun toString(): String {
      return value
    }

    companion object {
      /**
       * Needs an exact, case-sensitive match on value and returns null for unknown text.
       */
      fun fromValue(text: String): Status? {
        return values().firstOrNull {
          it.value == text
        }
      }
    }
  }

  override fun areContentsEqual(other: ContentComparable): Boolean {
    return other == this
  }

  override fun areIdsEqual(other: ContentComparable): Boolean {
    // Two reports that both have no id count as the same.
    return (other is TurnoverReport && id == other.id)
  }

  fun deltaOfQuestion(questionId: String): TurnoverDeltas? {
    return turnoverDeltas?.find { it.turnoverFieldId == questionId }
  }

  fun isDeadlinePassed(): Boolean {
    // Returns false when now equals the deadline to the millisecond.
    return Date().compareTo(deadline) > 0
  }
}
