package com.ixretec.ixretec.api.model

import com.ixretec.ixretec.R
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Custom Uploads [SurveyQuestion].
 *
 * @property isImagesOnly True if the question should only accept images files.
 * @property isAllowMultiple True if the question accepts multiple files.
 */
class UploadSurveyQuestion(
    id: InternalId?,
    questionType: SurveyQuestionType,
    question: String,
    explanation: String?,
    typeExplanation: String? = null,
    isRequired: Boolean = true,

    @SerializedName("images_only")
    val isImagesOnly: Boolean = false,

    @SerializedName("allow_multiple")
    var isAllowMultiple: Boolean = false
) : SurveyQuestion(id, questionType, question, explanation, typeExplanation, isRequired), Serializable {

    /**
     * method that validates that the answer matches the required question.
     *
     * @param answer The [UploadSurveyAnswer] (list of [File]).
     * @return Resource ID of the error message if the answer is invalid, or null if the answer is valid.
     */
    fun validate(answer: UploadSurveyAnswer): Int? {
        // When the question is required and the user didn't answer it.
        if (isRequired && answer.getFilesToUpload().isEmpty())
            // Fails only when a required question has no files. Any non-empty list passes, and an
            // optional question always passes.
            return R.string.form_upload_error_required
        // Everything is correct.
        return null
    }

    /**
     * Both file flags are added to the base comparison, so questions that differ only in upload
     * rules are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UploadSurveyQuestion) return false
        if (!super.equals(other)) return false

        if (isImagesOnly != other.isImagesOnly) return false
        if (isAllowMultiple != other.isAllowMultiple) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // This must use the same fields as equals, or equal questions could hash differently.
        result = 31 * result + isImagesOnly.hashCode()
        result = 31 * result + isAllowMultiple.hashCode()
        return result
    }
}
