package app.ui.submission

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import app.compose.Checkbox
import app.form.compose.Step
import com.ixretec.ixretec.R
import com.ixretec.ixretec.ui.forms.create.CreateSubmissionViewModel
import com.ixretec.ixretec.util.HtmlUtils

/**
 * The last step of a request form: every policy of the form with a check box; termsAccepted marks
 * the step as failed validation while a policy is left unchecked.
 */
@Composable
fun SubmissionSummaryStep(
    viewModel: CreateSubmissionViewModel,
) {
    val terms by viewModel.additionalTerms.collectAsState()
    val termsFailed by viewModel.termsAccepted.collectAsState()
    Step(title = stringResource(R.string.forms_terms_step_title)) {
        terms.forEach { term ->
            Checkbox(
                checked = term.isChecked,
                onCheckedChange = { viewModel.setPolicyChecked(term.slug, it) },
            ) {
                Text(text = HtmlUtils.style(HtmlUtils.fromHtml(term.description)).toString())
            }
        }
        if (termsFailed) {
            Text(text = stringResource(R.string.forms_accept_all_terms))
        }
    }
}
