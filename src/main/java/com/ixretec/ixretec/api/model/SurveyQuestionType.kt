/*
 * Lists the kinds of question a survey can hold, each paired with the string used on the wire.
 * SerializedName makes Gson use that string instead of the constant name, and toString returns it
 * too.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

enum class SurveyQuestionType(val value: String) {
    @SerializedName("OpenSurveyQuestion")
    OPENSURVEYQUESTION("OpenSurveyQuestion"),
    @SerializedName("SingleChoiceSurveyQuestion")
    SINGLECHOICESURVEYQUESTION("SingleChoiceSurveyQuestion"),
    @SerializedName("MultiChoiceSurveyQuestion")
    MULTICHOICESURVEYQUESTION("MultiChoiceSurveyQuestion"),
    @SerializedName("UploadSurveyQuestion")
    UPLOADSURVEYQUESTION("UploadSurveyQuestion"),
    @SerializedName("StarSurveyQuestion")
    STARSURVEYQUESTION("StarSurveyQuestion"),
    /**
     * Not the same constant as TURNOVERFIELD, yet SurveyAnswer.createInstance answers both with
     * MoneyAnswer.
     */
    @SerializedName("MoneyQuestion")
    MONEYQUESTION("MoneyQuestion"),
    @SerializedName("TurnoverField")
    TURNOVERFIELD("TurnoverField"),
    @SerializedName("DateTimeQuestion")
    DATE_TIME_QUESTION("DateTimeQuestion"),
    @SerializedName("DateRangeQuestion")
    DATE_RANGE_QUESTION("DateRangeQuestion");

    override fun toString(): String {
        return this.value
    }
}
