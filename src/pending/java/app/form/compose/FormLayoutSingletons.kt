/*
 * Defines fixed composable lambdas for a two-step form. stepIndicatorLambda makes pager state with
 * 2 pages starting at page 0. It passes that state to MultiStepFormContent together with
 * stepContentLambda and a labeller that maps page 0 to "Start" and every other page to "End". The
 * other lambdas draw a button label and a progress bar fixed at step 2 of 3.
 */
package app.form.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.ui.res.stringResource
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.ixretec.ixretec.R
import kotlin.collections.listOf

object FormLayoutSingletons {
    // Lambda #1
    val buttonTextLambda: @Composable RowScope.() -> Unit = { Text(text = (stringResource(R.string.multi_step_button))) }


    // Lambda #3
    val confirmationPageLambda: @Composable () -> Unit = { Text("Confirmation page") }


    // Lambda #2
    val footerLambda: @Composable () -> Unit = {
        DynamicFormFields(
            listOf(
                sampleTextQuestion(),
            ),
            formModifier(),
        )
    }


    // Lambda #4
    val stepContentLambda: @Composable (step: Int) -> Unit = { step ->
        when (step) {
            // Step 0 wraps footerLambda, which draws a single text field, and step 1 wraps the
            // confirmation text. Any other step value matches no branch and draws nothing. The
            // page count of 2 in stepIndicatorLambda keeps steps at 0 or 1.
            0 -> Step(title = "Step 1", footerLambda)
            1 -> Step(title = "Confirm", confirmationPageLambda)
        }
    }


    // Lambda #6
    val stepNameLambda: @Composable () -> Unit = { ProgressStepBar(currentStep = 2, totalSteps = 3) { "Step name" } }



    // Lambda #5
    val stepIndicatorLambda: @Composable () -> Unit = {
        val step = rememberPagerState(initialPage = 0) { 2 }
        MultiStepFormContent(
            onClose = null,
            onSubmit = {},
            title = "Text",
            step = step,
            stepContent = stepContentLambda,
            isLargeText = true,
            stepToText = { if (it == 0) "Start" else "End" }
        )

    }


}
