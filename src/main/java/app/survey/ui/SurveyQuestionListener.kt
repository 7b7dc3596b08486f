/*
 * Callbacks through which SurveyQuestionCard reports taking a survey or opening its results.
 */
package app.survey.ui

interface SurveyQuestionListener {
    fun onTakeSurvey()
    /**
     * Called from both the results button and the inline info-text link.
     */
    fun onViewResults()
}
