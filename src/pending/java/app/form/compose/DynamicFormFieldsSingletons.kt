/*
 * Defines fixed composable lambdas that draw dynamic form fields in several layouts. These are one
 * text field in a wrapped, start-aligned box, a list of five fields, a key-value table whose rows
 * come from that five-field list, a padded column of six fields, and a plain placeholder text.
 * previewLambda reuses fieldListLambda, so both show the same five fields.
 */
package app.form.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.ui.res.dimensionResource
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.ixretec.ixretec.R
import app.compose.KeyValueTable
import androidx.compose.ui.Alignment
import kotlin.collections.listOf

/**
 * Each lambda is a val on one object, so it is created once and shared. There is no call order to
 * follow, and each run builds its field list again by calling the sample helpers.
 */
object DynamicFormFieldsSingletons {
    // Lambda #3
    val paddedColumnLambda: @Composable () -> Unit = {
        Box(
                modifier = Modifier.wrapContentSize().background(MaterialTheme.colors.n()),
                contentAlignment = Alignment.CenterStart,
            ) { DynamicFormField(field = sampleTextQuestion(), modifier = formModifier()) }
    }


    // Lambda #4
    val fieldListLambda: @Composable () -> Unit = { DynamicFormFieldsContent(fields = listOf(sampleTextQuestion(), sampleNumberQuestion(), sampleDateQuestion(), sampleCheckboxQuestion(), sampleDropdownQuestion())) }


    // Lambda #1
    val notImplementedText: @Composable () -> Unit = { Text("Not implemented") }


    // Lambda #5

    val previewLambda: @Composable () -> Unit = { KeyValueTable(rows = fieldListLambda) }


    // Lambda #2

    val stepFieldsLambda: @Composable () -> Unit = {
        Column(
            modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.formContentPadding)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // This list adds sampleChoiceQuestion between the date and checkbox entries, which
            // fieldListLambda leaves out. formModifier() is passed by position as the second
            // argument, and the column's horizontal padding comes from the formContentPadding
            // dimension resource.
            DynamicFormFields(
                listOf(
                    sampleTextQuestion(),
                    sampleNumberQuestion(),
                    sampleDateQuestion(),
                    sampleChoiceQuestion(),
                    sampleCheckboxQuestion(),
                    sampleDropdownQuestion(),
                ),
                formModifier(),
            )

        }
    }


}
