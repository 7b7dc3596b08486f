/*
 * Renders survey questions as Compose form fields and shows submitted answers read-only.
 * QuestionList walks a list of FormQuestion and picks a field composable by the runtime type of
 * each question. Most fields wrap their input in GenericField, which adds the label, the
 * explanation and the error around it. No field keeps local state: each one shows the answer
 * stored in its FormQuestion and reports each change to an AnswerHandler as a fresh input object.
 * What a field shows therefore changes only when a new question list is collected from
 * FormViewModel.formQuestions. AnswerList renders answers through Android TextViews, and the
 * preview values at the end pair sample questions with a handler that ignores every callback.
 */
package app.form.compose

import android.widget.TextView
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.viewinterop.AndroidView
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.DateRangeAnswer
import com.ixretec.ixretec.api.model.DateRangeQuestion
import com.ixretec.ixretec.api.model.DateTimeAnswer
import com.ixretec.ixretec.api.model.DateTimeQuestion
import com.ixretec.ixretec.api.model.MultiChoiceSurveyAnswer
import com.ixretec.ixretec.api.model.MultiChoiceSurveyQuestion
import com.ixretec.ixretec.api.model.OpenSurveyAnswer
import com.ixretec.ixretec.api.model.OpenSurveyQuestion
import com.ixretec.ixretec.api.model.SingleChoiceSurveyAnswer
import com.ixretec.ixretec.api.model.SingleChoiceSurveyQuestion
import com.ixretec.ixretec.api.model.SurveyAnswer
import com.ixretec.ixretec.api.model.SurveyOption
import com.ixretec.ixretec.api.model.SurveyQuestionType
import com.ixretec.ixretec.api.model.UploadSurveyAnswer
import com.ixretec.ixretec.api.model.UploadSurveyQuestion
import com.ixretec.ixretec.ui.survey.SurveyAnswerFormatter
import com.ixretec.ixretec.util.resolveColorAttr
import app.compose.DatePicker
import app.compose.FilePickerComponent
import app.compose.Checkbox
import app.compose.RadioButton
import app.compose.TextInput
import app.compose.TextOption
import app.compose.InputError
import app.compose.InputInfoText
import app.compose.InputLabel
import app.compose.KeyValueRow
import survey.adapter.AnswerHandler
import survey.adapter.CheckboxInput
import survey.adapter.DateInput
import survey.adapter.DateRangeInput
import survey.adapter.FormQuestion
import survey.adapter.FormViewModel
import survey.adapter.MoneyInput
import survey.adapter.OpenAnswer
import survey.adapter.RadioButtonInput
import survey.adapter.RatingAnswers
import survey.adapter.FilesUpdate
import datetime.DateTimeHelper
import datetime.DateTimeHelper.dateToLocalDateTime
import datetime.DateTimeHelper.localDateTimeToDate

/**
 * Two date pickers, start then end, for a DateRangeQuestion, and each pick sends the whole range
 * to onDateRangeAnswer. Both casts throw ClassCastException if the FormQuestion holds another
 * question or answer type, so this should only be reached through the DateRangeQuestion branch of
 * QuestionList.
 */
@Composable
fun DateRangeField(
    formQuestion: FormQuestion,
    answerHandler: AnswerHandler
) {
    val question = formQuestion.question as DateRangeQuestion
    val answer = formQuestion.answer as DateRangeAnswer
    // Stored dates are converted to LocalDateTime for the pickers. A null range, or a null side,
    // leaves that picker empty.
    val startDateLocal = answer.answer?.startDate?.let { it.dateToLocalDateTime() }
    val endDateLocal = answer.answer?.endDate?.let { it.dateToLocalDateTime() }
    // This Column adds a section-sized bottom padding around GenericField, which adds its own.
    Column(
        modifier = Modifier.padding(bottom = dimensionResource(R.dimen.padding_section)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        GenericField(formQuestion = formQuestion) {
            // In the start picker, a missing stored end takes the new start. Picking 3 May on an
            // empty range sends 3 May to 3 May, while with a stored end only the start changes.
            // Clearing the start sends a null start and keeps the stored end. The stored values
            // come from the answer read at the last recomposition.
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Start date picker
                DatePicker(
                    date = startDateLocal,
                    showTime = question.includeTime,
                    dateLabelRes = R.string.text_from_date,
                    onDateChange = { dateTime ->
                        val startDate = dateTime?.let { it.localDateTimeToDate() }
                        val endDate = answer.answer?.endDate ?: startDate
                        answerHandler.onDateRangeAnswer(
                            formQuestion,
                            DateRangeInput(
                                start = startDate,
                                end = endDate
                            )
                        )
                    }
                )
                // The end picker mirrors the start one: a missing stored start takes the picked
                // end, and clearing the end sends a null end with the stored start, or null if
                // there was none.
                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.padding_section)))
                // End date picker
                DatePicker(
                    date = endDateLocal,
                    showTime = question.includeTime,
                    dateLabelRes = R.string.text_to_date,
                    onDateChange = { dateTime ->
                        val endDate = dateTime?.let { it.localDateTimeToDate() }
                        val startDate = answer.answer?.startDate ?: endDate
                        answerHandler.onDateRangeAnswer(
                            formQuestion,
                            DateRangeInput(
                                start = startDate,
                                end = endDate
                            )
                        )
                    }
                )
            }
        }

    }
}


/**
 * One date picker, with optional time, for a DateTimeQuestion. The same cast rules as the range
 * field apply, and each change is sent to onDateAnswer.
 */
@Composable
fun DateTimeField(
    formQuestion: FormQuestion,
    answerHandler: AnswerHandler
) {
    val question = formQuestion.question as DateTimeQuestion
    val answer = formQuestion.answer as DateTimeAnswer
    Column(
        modifier = Modifier.padding(bottom = dimensionResource(R.dimen.padding_section)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        GenericField(formQuestion = formQuestion) {
            // A null answer leaves the picker empty, and includeTime decides whether the picker
            // also asks for a time.
            val dateTimeLocal = answer.answer?.let { it.dateToLocalDateTime() }
            val includeTime = question.includeTime
            val explanation = question.explanation
            // The error is a string resource id, resolved here for the picker. GenericField also
            // shows this error and the explanation around the picker.
            val errorMessage = formQuestion.error?.let { stringResource(it) }
            // Clearing the picker passes null through, so the handler receives DateInput(null)
            // rather than no call.
            DatePicker(
                date = dateTimeLocal,
                showTime = includeTime,
                errorText = errorMessage,
                hintText = explanation,
                onDateChange = { localDateTime ->
                    answerHandler.onDateAnswer(
                        formQuestion,
                        DateInput(
                            localDateTime?.let { it.localDateTimeToDate() }
                        )
                    )
                }
            )
        }
    }
}

/**
 * Checkboxes for a MultiChoiceSurveyQuestion, plus an optional "other" box with free text. Each
 * change sends the complete new selection with the current other text to onCheckboxAnswer, never
 * only the toggled id.
 */
@Composable
fun MultiChoiceField(
    formQuestion: FormQuestion,
    answerHandler: AnswerHandler
) {
    val question = formQuestion.question as MultiChoiceSurveyQuestion
    val answer = formQuestion.answer as MultiChoiceSurveyAnswer
    val focusManager = LocalFocusManager.current
    GenericField(formQuestion = formQuestion) {
        Column {
            // When optionObjects is null, no regular boxes are drawn. Each box is checked when its
            // id is in answer.answers.
            question.optionObjects?.forEach { option ->
                Checkbox(
                    checked = answer.answers.contains(option.id),
                    onCheckedChange = {
                        val newSelection = answer.answers.toMutableSet()
                        if (it) {
                            // The answers are copied into a set first. Adding an id that is
                            // already selected, or removing one that is absent, sends the
                            // selection unchanged, and duplicate ids in the stored list collapse
                            // to one.
                            newSelection.add(option.id)
                        } else {
                            newSelection.remove(option.id)
                        }
                        answerHandler.onCheckboxAnswer(
                            formQuestion,
                            CheckboxInput(
                                selected = newSelection,
                                otherAnswer = answer.otherOptionValue
                            )
                        )
                    },
                    content = {
                        TextOption(text = option.value)
                    }
                )
            }
            // The other box appears only when otherOption is non-null and otherOptionEnabled is
            // true. Toggling it sends the stored other text unchanged.
            question.otherOption?.let { otherOption ->
                if (question.otherOptionEnabled) {
                    // Blank typed text does not remove the other id. With answers [2] and other id
                    // 9999, typing "x" sends {2, 9999} with "x", and deleting back to "" then
                    // sends {2, 9999} with "". The box only unchecks through its own toggle.
                    Checkbox(
                        checked = answer.answers.contains(otherOption.id),
                        onCheckedChange = {
                            val newSelection = answer.answers.toMutableSet()
                            if (it) {
                                newSelection.add(otherOption.id)
                            } else {
                                // Unchecking removes the other id but still sends the stored other
                                // text, so that text stays in the answer.
                                newSelection.remove(otherOption.id)
                            }
                            answerHandler.onCheckboxAnswer(
                                formQuestion,
                                CheckboxInput(
                                    selected = newSelection,
                                    otherAnswer = answer.otherOptionValue
                                )
                            )
                        },
                        content = {
                            TextField(
                                value = answer.otherOptionValue ?: "",
                                onValueChange = { value ->
                                    // Typing an "other" value also selects the "other" option (otherOption.id)
                                    val newSelection = answer.answers.toMutableSet()
                                    if (value.isNotBlank()) newSelection.add(otherOption.id)
                                    answerHandler.onCheckboxAnswer(
                                        formQuestion,
                                        CheckboxInput(
                                            selected = newSelection,
                                            otherAnswer = value
                                        )
                                    )
                                },
                                modifier = Modifier.fillMaxWidth(),
                                label = {
                                    Text(text = otherOption.value)
                                },
                                keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
                                singleLine = true
                            )
                        }
                    )
                }
            }
        }
    }
}

/**
 * Radio buttons for a SingleChoiceSurveyQuestion, plus an optional "other" radio with free text.
 * Every click or keystroke sends one selected id to onRadioAnswer.
 */
@Composable
fun SingleChoiceField(
    formQuestion: FormQuestion,
    answerHandler: AnswerHandler
) {
    val question = formQuestion.question as SingleChoiceSurveyQuestion
    val answer = formQuestion.answer as SingleChoiceSurveyAnswer
    val focusManager = LocalFocusManager.current
    GenericField(formQuestion = formQuestion) {
        // optionObjects must be non-null, because the !! throws otherwise. A radio shows as
        // selected when its id equals answer.answer.
        question.optionObjects!!.forEach { option ->
            val isSelected = answer.answer == option.id
            // Choosing a regular option sends otherAnswer = null, so any typed "other" text is left
            // out of the answer sent.
            RadioButton(
                selected = isSelected,
                onClick = {
                    answerHandler.onRadioAnswer(
                        formQuestion,
                        RadioButtonInput(
                            selected = option.id,
                            otherAnswer = null
                        )
                    )
                },
                content = {
                    TextOption(text = option.value)
                }
            )
        }
        // The other radio needs both a non-null otherOption and otherOptionEnabled.
        question.otherOption?.let { otherOption ->
            if (question.otherOptionEnabled) {
                // Clicking the other radio keeps the stored typed text. Typing in its field
                // selects the other option and sends the new text, even when blank. With answer 1,
                // typing "x" sends the other id with "x", and option 1 shows unselected once the
                // new state arrives.
                val isSelected = answer.answer == otherOption.id
                RadioButton(
                    selected = isSelected,
                    onClick = {
                        answerHandler.onRadioAnswer(
                            formQuestion,
                            RadioButtonInput(
                                selected = otherOption.id,
                                otherAnswer = answer.otherOptionValue
                            )
                        )
                    },
                    content = {
                        TextField(
                            value = answer.otherOptionValue ?: "",
                            onValueChange = { value ->
                                answerHandler.onRadioAnswer(
                                    formQuestion,
                                    RadioButtonInput(
                                        selected = otherOption.id,
                                        otherAnswer = value
                                    )
                                )
                            },
                            modifier = Modifier.fillMaxWidth(),
                            label = {
                                Text(text = otherOption.value)
                            },
                            keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
                            singleLine = true
                        )
                    }
                )
            }
        }
    }
}

/**
 * A file picker for an UploadSurveyQuestion. Whatever list the picker returns is wrapped whole in
 * FilesUpdate and sent to onUploadAnswer.
 */
@Composable
fun UploadField(
    formQuestion: FormQuestion,
    answerHandler: AnswerHandler
) {
    val question = formQuestion.question as UploadSurveyQuestion
    val answer = formQuestion.answer as UploadSurveyAnswer
    GenericField(formQuestion = formQuestion) {
        // Both flags are nullable Booleans compared with true, so null counts as false: no dates
        // shown and a single file only.
        FilePickerComponent(
            selectedFiles = answer.getFilesToUpload(),
            showDates = question.isImagesOnly == true,
            allowMultiple = question.isAllowMultiple == true,
            onFilesSelected = {
                answerHandler.onUploadAnswer(formQuestion, FilesUpdate(it))
            }
        )
    }

}

/**
 * The shared frame for a field: label, optional explanation, the given content, then the error,
 * stacked top to bottom in that order.
 */
@Composable
fun GenericField(
    formQuestion: FormQuestion,
    content: @Composable () -> Unit
) {
    // required treats a null isRequired as required; only an explicit false marks the label
    // optional.
    Column(
        modifier = Modifier.padding(bottom = dimensionResource(R.dimen.padding_section)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Label
        InputLabel(
            text = formQuestion.question.question,
            required = formQuestion.question.isRequired != false
        )
        // Infotext
        if (formQuestion.question.explanation.isNullOrEmpty().not()) {
            // The !! cannot throw here, because the check above skips null and empty explanations.
            InputInfoText(
                text = formQuestion.question.explanation!!
            )
        }
        // The error is a string resource id resolved with stringResource; with no error, nothing
        // is drawn below the content.
        content()

        // Error
        formQuestion.error?.let { error ->
            InputError(
                text = stringResource(error)
            )
        }
    }
}


/**
 * A text field for an OpenSurveyQuestion. It does not use GenericField, because TextInput draws
 * the label, helper text, error and required mark itself.
 */
@Composable
fun OpenQuestionField(
    formQuestion: FormQuestion,
    answerHandler: AnswerHandler
) {
    // Parse the question

    val question = formQuestion.question as OpenSurveyQuestion
    // Only the NUMERIC format gets a number keyboard; every other format gets a text keyboard.
    val keyboardType = when(question.format) {
        OpenSurveyQuestion.Format.NUMERIC -> KeyboardType.Number
        else -> KeyboardType.Text
    }
    var maxLength = 150
    var singleLine = true
    // The SHORT_TEXT and NUMERIC branches repeat the defaults. Any format the when does not match
    // keeps 150 characters on a single line, and only LONG_TEXT becomes multi-line with 600.
    when (question.format) {
        OpenSurveyQuestion.Format.LONG_TEXT -> {
            maxLength = 600
            singleLine = false
        }
        OpenSurveyQuestion.Format.SHORT_TEXT -> {
            maxLength = 150
            singleLine = true
        }
        OpenSurveyQuestion.Format.NUMERIC -> {
            maxLength = 150
            singleLine = true
        }
    }
    val focusManager = LocalFocusManager.current

    val answer = formQuestion.answer as OpenSurveyAnswer
    // A null answer shows as an empty field.
    val text = answer.answer ?: ""

    val errorText = formQuestion.error?.let { stringResource(it) }

    Column(
        modifier = Modifier.padding(bottom = dimensionResource(R.dimen.padding_section)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Each keystroke sends the full text as OpenAnswer, and the field shows only the stored
        // answer. If the handler does not store the text, the typed characters do not appear. The
        // Done action clears focus.
        TextInput(
            value = text,
            onValueChange = { answerHandler.onTextAnswer(formQuestion, OpenAnswer(it)) },
            label = question.question,
            helper = question.explanation,
            errorText = errorText,
            maxLength = maxLength,
            required = question.isRequired != false,
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Sentences,
                keyboardType = keyboardType,
                imeAction = ImeAction.Default
            ),
            keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
            singleLine = singleLine
        )
    }
}

/**
 * Dispatches each FormQuestion to its field by the runtime type of its question, keeping list
 * order. The casts inside each field rely on this match.
 */
@Composable
fun QuestionList(
    questions: List<FormQuestion>,
    answerHandler: AnswerHandler,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start
    ) {
        questions.forEach { question ->
            val questionFormat = question.question
            // A type with no branch gets GenericField with empty content, so only its label,
            // explanation and error appear.
            when (questionFormat) {
                is OpenSurveyQuestion -> {
                    OpenQuestionField(question, answerHandler)
                }
                is SingleChoiceSurveyQuestion -> {
                    SingleChoiceField(question, answerHandler)
                }
                is MultiChoiceSurveyQuestion -> {
                    MultiChoiceField(question, answerHandler)
                }
                is UploadSurveyQuestion -> {
                    UploadField(question, answerHandler)
                }
                is DateTimeQuestion -> {
                    DateTimeField(question, answerHandler)
                }
                is DateRangeQuestion -> {
                    DateRangeField(question, answerHandler)
                }
                else -> {
                    // Other question types only show label, explanation and error
                    GenericField(formQuestion = question) {

                    }
                }
            }
        }

    }
}

/**
 * Lays out the live question list and tells the caller whenever its size changes.
 */
@Composable
fun QuestionListComponent(
    viewModel: FormViewModel,
    answerHandler: AnswerHandler,
    sizeListener: () -> Unit
) {
    // collectAsState without an initial value reads a StateFlow, and every new list it emits
    // recomposes all fields.
    val questionState by viewModel.formQuestions.collectAsState()
    QuestionList(
        questions = questionState,
        answerHandler = answerHandler,
        modifier = Modifier
            .wrapContentHeight(unbounded = true)
            .onSizeChanged {
                // wrapContentHeight(unbounded = true) lets the column take its full height even
                // beyond the parent's limit. onSizeChanged runs after the first layout and after
                // each later size change, and the IntSize it gives is not passed on.
                sizeListener()
            }
    )
}

/**
 * The answerable fields of a form view model's questions; each answer goes to [formResHandler].
 * The fields install no back handling of their own, so back presses stay with the screen that
 * holds them and [onBackPress] is not called here.
 */
@Composable
fun DynamicFormFields(
    formViewModel: FormViewModel,
    formResHandler: AnswerHandler,
    @Suppress("UNUSED_PARAMETER") onBackPress: () -> Unit,
) {
    // Reads the same flow as QuestionListComponent but adds no modifier and reports no size
    // changes.
    val questions by formViewModel.formQuestions.collectAsState()
    QuestionList(questions = questions, answerHandler = formResHandler)
}

/**
 * A read-only summary with one key/value row per question: the question text as key and the answer
 * rendered into a TextView as value.
 */
@Composable
fun AnswerList(
    questions: List<FormQuestion>
) {
    // AndroidView's update runs after the factory and again on recomposition, so
    // SurveyAnswerFormatter rewrites the view from the current question and answer each time.
    questions.forEach { question ->
        KeyValueRow(
            question.question.question,
            valueContent = {

                AndroidView(
                    factory = { context ->
                        TextView(context).apply {
                            // The factory runs once per TextView, so the text colour is taken from
                            // the theme attribute colorOnSurface only when the view is created.
                            val typedValue = context.resolveColorAttr(R.attr.colorOnSurface)
                            setTextColor(typedValue)
                        }
                    },
                    update = { textView ->
                        val context = textView.context
                        SurveyAnswerFormatter.bindAnswer(
                            context = context,
                            question = question.question,
                            answer = question.answer,
                            textView = textView
                        )
                    })
            }
        )
    }
}

/**
 * A short-text open question with a stored answer, marked optional so its label shows no required
 * mark.
 */
val openQuestionPreview = FormQuestion(
    id = "123",
    question = OpenSurveyQuestion(
        id = "123",
        questionType = SurveyQuestionType.OPENSURVEYQUESTION,
        question = "This is a question",
        explanation = "You should fill in an answer here. This is a very long explanation",
        isRequired = false,
        format = OpenSurveyQuestion.Format.SHORT_TEXT
    ),
    answer = OpenSurveyAnswer(
        questionType = SurveyQuestionType.OPENSURVEYQUESTION,
        questionId = "123",
        answerType = SurveyAnswer.AnswerTypeEnum.OPENSURVEYANSWER,
        answer = "My answer"
    ),
    error = null
)

/**
 * Answer 1 matches the first option, so Alpha shows selected. The other option is enabled with id
 * 9999, which differs from both regular ids.
 */
val singleChoicePreview = FormQuestion(
    id = "123",
    question = SingleChoiceSurveyQuestion(
        id = "123",
        questionType = SurveyQuestionType.SINGLECHOICESURVEYQUESTION,
        question = "This is a question",
        options = arrayListOf(),
        optionObjects = mutableListOf(
            SurveyOption(1, "Alpha"),
            SurveyOption(2, "Beta")
        ),
        otherOptionEnabled = true,
        otherOption = SurveyOption(9999, "Other...")
    ),
    answer = SingleChoiceSurveyAnswer(
        questionType = SurveyQuestionType.SINGLECHOICESURVEYQUESTION,
        questionId = "123",
        answerType = SurveyAnswer.AnswerTypeEnum.SINGLECHOICESURVEYANSWER,
        answer = 1
    ),
    error = null
)

/**
 * Answers [2] check only Beta, and the other box shows unchecked with an empty text field.
 */
val multiChoicePreview = FormQuestion(
    id = "123",
    question = MultiChoiceSurveyQuestion(
        id = "123",
        questionType = SurveyQuestionType.MULTICHOICESURVEYQUESTION,
        question = "This is a question",
        explanation = "Select one",
        options = arrayListOf(),
        optionObjects = mutableListOf(
            SurveyOption(1, "Alpha"),
            SurveyOption(2, "Beta")
        ),
        otherOptionEnabled = true,
        otherOption = SurveyOption(9999, "Other...")
    ),
    answer = MultiChoiceSurveyAnswer(
        questionType = SurveyQuestionType.MULTICHOICESURVEYQUESTION,
        questionId = "123",
        answerType = SurveyAnswer.AnswerTypeEnum.MULTICHOICESURVEYANSWER,
        answers = mutableListOf(2)
    ),
    error = null
)

/**
 * With isImagesOnly true the picker shows dates, and isAllowMultiple false limits it to one file.
 * No files are selected yet.
 */
val uploadPreview = FormQuestion(
    id = "124",
    question = UploadSurveyQuestion(
        id = "124",
        questionType = SurveyQuestionType.UPLOADSURVEYQUESTION,
        question = "This is an upload question",
        explanation = "Select any file you want",
        isAllowMultiple = false,
        isImagesOnly = true
    ),
    answer = UploadSurveyAnswer(
        questionType = SurveyQuestionType.UPLOADSURVEYQUESTION,
        questionId = "124",
        answerType = SurveyAnswer.AnswerTypeEnum.UPLOADSURVEYANSWER
    ),
    error = null
)

/**
 * A null answer shows an empty picker that also asks for a time.
 */
val dateTimePreview = FormQuestion(
    id = "123",
    question = DateTimeQuestion(
        id = "123",
        questionType = SurveyQuestionType.DATE_TIME_QUESTION,
        question = "This is a date question",
        explanation = "You should fill in an answer here",
        includeTime = true
    ),
    answer = DateTimeAnswer(
        questionType = SurveyQuestionType.DATE_TIME_QUESTION,
        questionId = "123",
        answerType = SurveyAnswer.AnswerTypeEnum.DATE_TIME_ANSWER,
        answer = null
    ),
    error = null
)

/**
 * A null range leaves both pickers empty, and includeTime false limits them to dates.
 */
val dateRangePreview = FormQuestion(
    id = "123",
    question = DateRangeQuestion(
        id = "123",
        questionType = SurveyQuestionType.DATE_RANGE_QUESTION,
        question = "This is a date range",
        explanation = "You should fill in an answer here",
        includeTime = false
    ),
    answer = DateRangeAnswer(
        questionType = SurveyQuestionType.DATE_RANGE_QUESTION,
        questionId = "123",
        answerType = SurveyAnswer.AnswerTypeEnum.DATE_RANGE_ANSWER,
        answer = null
    ),
    error = null
)

/**
 * Every callback does nothing. Because the fields show only what each FormQuestion holds,
 * interacting with a preview never changes what it shows.
 */
val previewAnswerHandler = object : AnswerHandler {
    override fun onTextAnswer(question: FormQuestion, input: OpenAnswer) {}
    override fun onDateAnswer(question: FormQuestion, input: DateInput) {}
    override fun onStarAnswer(question: FormQuestion, input: RatingAnswers) {}
    override fun onMoneyAnswer(question: FormQuestion, input: MoneyInput) {}
    override fun onRadioAnswer(question: FormQuestion, input: RadioButtonInput) {}
    override fun onCheckboxAnswer(question: FormQuestion, input: CheckboxInput) {}
    override fun onUploadAnswer(question: FormQuestion, input: FilesUpdate) {}
    override fun onDateRangeAnswer(question: FormQuestion, input: DateRangeInput) {}
}
