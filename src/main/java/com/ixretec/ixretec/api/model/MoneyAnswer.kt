/*
 * Survey answer holding a money value. Equality and hashing extend the base SurveyAnswer's and add
 * the answer field.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class MoneyAnswer(
	id: String? = null,
	questionType: SurveyQuestionType,
	questionId: String,
	submissionId: String? = null,
	answerType: SurveyAnswer.AnswerTypeEnum = SurveyAnswer.AnswerTypeEnum.MONEYANSWER,

	@SerializedName("answer")
	var answer: MoneyAnswerValue? = null,
) : SurveyAnswer(id, questionType, questionId, submissionId, answerType), Serializable {
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is MoneyAnswer) return false
		// Base fields must match before the answer is compared.
		if (!super.equals(other)) return false

		if (answer != other.answer) return false

		return true
	}

	/**
	 * Combines the base hash with the answer's hash, using 0 for a null answer, so equal objects
	 * hash alike.
	 */
	override fun hashCode(): Int {
		var result = super.hashCode()
		result = 31 * result + (answer?.hashCode() ?: 0)
		return result
	}
}
