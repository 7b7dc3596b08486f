/*
 * Holds an upload answer's file list and lazily derives SelectedFile objects from it, unless a
 * selection was set directly. Equality compares both lists, while hashing uses only the answers.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName
import fileselect.SelectedFile
import java.io.Serializable

class UploadSurveyAnswer(
    id: InternalId? = null,
    questionType: SurveyQuestionType,
    questionId: InternalId,
    submissionId: InternalId? = null,
    answerType: SurveyAnswer.AnswerTypeEnum = SurveyAnswer.AnswerTypeEnum.UPLOADSURVEYANSWER,

    @SerializedName("answers")
    var answers: List<File> = mutableListOf()
) : SurveyAnswer(id, questionType, questionId, submissionId, answerType), Serializable {

    /**
     * Stays null until first read or set; once filled, later changes to answers no longer affect
     * it.
     */
    private var filesToUpload: List<SelectedFile>? = null

    /**
     * Returns a list of [SelectedFile] objects.
     */
    fun getFilesToUpload(): List<SelectedFile> {
        if(this.filesToUpload == null)
            filesToUpload = answers.map { SelectedFile.fromFile(it) }
        return filesToUpload!!
    }

    fun setFilesToUpload(files: List<SelectedFile>) {
        this.filesToUpload = files
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UploadSurveyAnswer) return false
        if (!super.equals(other)) return false

        if (answers != other.answers) return false
        // Calling this may fill the lazy list on either object as a side effect.
        if (getFilesToUpload() != other.getFilesToUpload()) return false

        return true
    }

    override fun hashCode(): Int {
        // Omits the selected files, so equal objects still share a hash code.
        var result = super.hashCode()
        result = 31 * result + answers.hashCode()
        return result
    }
}
