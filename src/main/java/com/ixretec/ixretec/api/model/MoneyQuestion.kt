/*
 * Survey question whose answer is an amount in a given currency. It extends SurveyQuestion with a
 * currency and folds that currency into equality and hashing on top of the parent's fields.
 */
package com.ixretec.ixretec.api.model

import java.io.Serializable
import java.util.Currency

class MoneyQuestion(
    id: String?,
    questionType: SurveyQuestionType,
    question: String,
    explanation: String?,
    typeExplanation: String?,
    isRequired: Boolean = true,
    val currency: Currency
) : SurveyQuestion(id, questionType, question, explanation, typeExplanation, isRequired), Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is MoneyQuestion) {
            return false
        }

        if (!super.equals(other)) {
            return false
        }

        // Only reached when the parent fields already match.
        return currency == other.currency
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + currency.hashCode()
        return result
    }
}
