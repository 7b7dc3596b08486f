/*
 * Renders one form step. The title comes from the view model's name flow, and an optional
 * description is converted from HTML, styled and shown as plain text. The view model's dynamic
 * form fields follow, and they are given the supplied answer submitter.
 */
package app.ui.submission

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import app.form.compose.DynamicFormFields
import app.form.compose.Step
import com.ixretec.ixretec.R
import com.ixretec.ixretec.ui.forms.create.CreateSubmissionViewModel
import com.ixretec.ixretec.util.HtmlUtils
import survey.adapter.SurveyAnswerSubmitter
import androidx.compose.material.Text

@Composable
fun SubmissionQuestionsStep(
    viewModel: CreateSubmissionViewModel,
    formHandler: SurveyAnswerSubmitter,
) {
    val name = viewModel.name.collectAsState(initial = "")
    // Starts as null, so no description row appears until the flow emits a value.
    val description = viewModel.description.collectAsState(initial = null)
    // The cast throws if the name flow emits a non-String value.
    Step(title = name.value as String) {
        description.value?.let { desc ->
            Text(
                text = HtmlUtils.style(HtmlUtils.fromHtml(desc)).toString(),
                modifier =
                    Modifier.padding(
                        bottom =
                            dimensionResource(
                                R.dimen.row_vertical_padding,
                            ),
                    ),
            )
        }
        DynamicFormFields(
            formViewModel = viewModel,
            formResHandler = formHandler,
            onBackPress = {},
        )
    }
}
