/*
 * Holds ready-made composable lambdas that draw input components in fixed sample states: a column
 * of text and tag fields, a column of radio buttons, a column of checkboxes, a padded line of text
 * and a tinted icon. Every callback is an empty lambda, so typing or tapping never changes what is
 * shown, and each state comes only from the literal arguments. fillInPleaseLambda is defined first
 * because textFieldsLambda reuses it as a leading icon. The lambdas read the theme and app
 * resources, so they can only be invoked inside a composition.
 */
package app.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ixretec.ixretec.R

object InputSingletons {
    /**
     * Its type is inferred from the annotated lambda, which lets it be passed below as the
     * leadingIcon argument of the second field.
     */
    val fillInPleaseLambda = @Composable {
            Text(text = "Fill in please")
        }

    /**
     * The background is read from MaterialTheme.colors, so the column takes its color from
     * whatever theme encloses the call.
     */
    val textFieldsLambda: @Composable () -> Unit =  {
        Column(
            verticalArrangement = Arrangement.SpaceEvenly,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.background(color = MaterialTheme.colors.background)
        ) {
            // Baseline case: filled text with no error, no helper text and no character limit.
            TextInput(
                text = "Hello world",
                onTextChanged = {},
                error = null,
                helperText = null,
                label = "Field label"
            )
            // Empty text with showLabel set, a 50-character limit and a leading icon, so the label
            // and limit show without any typed value.
            TextInput(
                text = "",
                showLabel = true,
                onTextChanged = {},
                error = null,
                helperText = null,
                label = "Field label",
                maxCharCount = 50,
                leadingIcon = fillInPleaseLambda
            )
            // The error text is a literal and is not derived from the count, even though "Hello
            // world" has 11 characters against a maxCharCount of 10.
            TextInput(
                text = "Hello world",
                error = "Input too long",
                helperText = null,
                maxCharCount = 10,
                onTextChanged = {},
                label = "Field label"
            )
            TextInput(
                text = "Hello world",
                error = null,
                helperText = "This is a helper text",
                onTextChanged = {},
                label = "Field label"
            )
            // Pairs the same 11-character text and limit of 10 with a null error, so the long
            // helper text appears without an error state.
            TextInput(
                text = "Hello world",
                error = null,
                helperText = "This is a very long helper text that should go to the next line with the other",
                maxCharCount = 10,
                onTextChanged = {},
                label = "Field label"
            )
            // Because mutableListOf() runs each time this lambda recomposes and onTagsChanged
            // discards changes, the field always starts from an empty tag list.
            TagInputField(
                tags = mutableListOf(),
                placeholder = "Input too long",
                label = "Label",
                onTagsChanged = {}
            )
        }
    }

    // Radio buttons
    val switchRowLambda7: @Composable () -> Unit = {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
        ) {
            // The entries cover selected, unselected and disabled states; the first two leave out
            // enabled and use RadioButton's default for it.
            RadioButton(
                isSelected = true,
                onItemSelected = { }
            ) {
                LabelText("Option")
            }
            RadioButton(
                isSelected = false,
                onItemSelected = { }
            ) {
                LabelText("Option")
            }
            RadioButton(
                isSelected = false,
                onItemSelected = { },
                enabled = false
            ) {
                LabelText("Option")
            }
            RadioButton(
                isSelected = false,
                onItemSelected = { },
                enabled = false
            ) {
                LabelText("Option")
            }
        }
    }

    // Checkboxes
    val columnSwitchesLambda12: @Composable () -> Unit = {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
        ) {
            // Shows the same four states as the radio column: selected, unselected and two
            // disabled entries that are not selected.
            Checkbox(
                isSelected = true,
                onItemSelected = { }
            ) {
                LabelText("Option")
            }
            Checkbox(
                isSelected = false,
                onItemSelected = { }
            ) {
                LabelText("Option")
            }
            Checkbox(
                isSelected = false,
                onItemSelected = { },
                enabled = false
            ) {
                LabelText("Option")
            }
            Checkbox(
                isSelected = false,
                onItemSelected = { },
                enabled = false
            ) {
                LabelText("Option")
            }
        }
    }

    /**
     * The 16dp start padding, 15sp size and normal weight are fixed here; the text and color come
     * from app resources.
     */
    val labelTextLambda13: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.lorem_ipsum_short),
            modifier = Modifier.padding(start = 16.dp),
            color = colorResource(R.color.colorText),
            fontSize = 15.sp,
            fontFamily = appFontFamily,
            fontWeight = FontWeight.Normal
        )
    }

    /**
     * The contentDescription reuses the short sample string, and the 24dp start padding sets the
     * icon apart from the 16dp text sample above.
     */
    val iconTextLambda14: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.copy_symbol),
            contentDescription = stringResource(R.string.lorem_ipsum_short),
            tint = colorResource(R.color.colorText),
            modifier = Modifier.padding(start = 24.dp)
        )
    }
}
