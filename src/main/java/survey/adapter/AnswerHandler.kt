/*
 * Declares one callback per kind of answer. Each callback gets the question the answer belongs to
 * and that kind's input value, and SurveyAnswerSubmitter forwards each one to FormViewModel.
 */
package survey.adapter

interface AnswerHandler {
    fun onCheckboxAnswer(question: FormQuestion, input: CheckboxInput)
    fun onMoneyAnswer(question: FormQuestion, input: MoneyInput)
    fun onUploadAnswer(question: FormQuestion, input: FilesUpdate)
    fun onStarAnswer(question: FormQuestion, input: RatingAnswers)
    fun onDateRangeAnswer(question: FormQuestion, input: DateRangeInput)
    fun onRadioAnswer(question: FormQuestion, input: RadioButtonInput)
    fun onDateAnswer(question: FormQuestion, input: DateInput)
    fun onTextAnswer(question: FormQuestion, input: OpenAnswer)
}
