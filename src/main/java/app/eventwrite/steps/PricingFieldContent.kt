/*
 * Renders the price part of an event form: a switch between free and priced, and a decimal text
 * input shown while priced. Unlike the capacity field, whether the input is shown depends on the
 * caller-supplied paid state, not on scope.value. The switch handler therefore writes both paid
 * and the form value together. Each keystroke is stored after DecimalFormatter.sanitize, and the
 * value is passed through padDecimals when focus leaves. The text is displayed through a
 * DecimalVisualTransformation built from the locale's symbols, and the currency decides whether
 * its symbol sits before or after the number.
 */
package app.eventwrite.steps

import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import com.ixretec.ixretec.ui.message_write.compose.DecimalFormatter
import com.ixretec.ixretec.ui.message_write.compose.DecimalVisualTransformation
import app.compose.SwitchButton
import app.compose.TextInput
import app.message.form.EventFormFields
import app.message.form.EventPricingChoice
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.unit.dp
import validation.FieldScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.focus.FocusManager
import com.ixretec.ixretec.R
import com.ixretec.ixretec.util.MoneyFormatter
import java.text.DecimalFormatSymbols
import java.util.Currency
import java.util.Locale

/**
 * currency and locale affect only how the value is shown; the stored pricing string is built by
 * DecimalFormatter instances created without locale symbols.
 */
internal class PricingFieldContent(
    private val paid: MutableState<Boolean>,
    private val focusRequester: FocusRequester,
    private val currency: Currency,
    private val locale: Locale,
    private val focusController: FocusManager,
) {
    @Composable
    fun content(scope: FieldScope<EventFormFields, EventPricingChoice>) {
        SwitchButton(
            stringResource(R.string.event_action_price_limit),
            paid.value,
        ) { enabled ->
            if (enabled) {
                // Both writes are needed: paid decides whether the input is shown, while
                // scope.value is what the input displays.
                paid.value = true
                scope.onValueChange(EventPricingChoice.EventPricing())
            } else {
                paid.value = false
                scope.onValueChange(EventPricingChoice.NoEventPricing)
            }
        }
        if (paid.value) {
            LaunchedEffect(Unit) { focusRequester.requestFocus() }
            // Any value that is not EventPricing, such as NoEventPricing while paid is true, shows
            // as an empty field, and so does a null pricing.
            val displayValue = (scope.value as? EventPricingChoice.EventPricing)?.pricing ?: ""
            // A currency with no minor unit (defaultFractionDigits 0, such as JPY) gets its symbol
            // as a leading icon; any other currency, such as EUR with 2, gets it as a trailing
            // icon.
            val noDecimals = currency.defaultFractionDigits == 0
            // Because every keystroke is sanitized before it is stored, the field shows the
            // sanitized string rather than exactly what was typed.
            TextInput(
                value = displayValue,
                onValueChange = { input ->
                    scope.onValueChange(EventPricingChoice.EventPricing(DecimalFormatter().sanitize(input)))
                },
                errorText = scope.error.message(),
                label = null,
                modifier = Modifier
                    .padding(0.dp)
                    .focusRequester(focusRequester)
                    .onFocusChanged { state ->
                        if (!state.isFocused && displayValue.isNotEmpty()) {
                            // On focus loss, the displayValue captured in this composition is
                            // written back through padDecimals; an empty field is skipped and
                            // stays empty.
                            scope.onValueChange(
                                EventPricingChoice.EventPricing(
                                    DecimalFormatter().padDecimals(displayValue),
                                )
                            )
                        }
                    },
                placeholder = { Text(stringResource(R.string.event_input_price_limit)) },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                keyboardActions = KeyboardActions(onDone = { focusController.clearFocus() }),
                leadingIcon = if (noDecimals) {{ Text(currency.symbol) }} else null,
                trailingIcon = if (!noDecimals) {{ Text(currency.symbol) }} else null,
                visualTransformation = DecimalVisualTransformation(
                    DecimalFormatter(DecimalFormatSymbols(locale)),
                ),
                singleLine = true,
            )
        }
    }
}
