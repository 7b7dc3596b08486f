package validation

import android.view.ContextThemeWrapper
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InputRulesTest {

    private val context = ContextThemeWrapper(
        ApplicationProvider.getApplicationContext(),
        com.google.android.material.R.style.Theme_MaterialComponents_Light
    )

    private fun input(text: String) = TextInputLayout(context).apply {
        addView(EditText(context).apply { setText(text) })
    }

    @Test
    fun lengthRuleChecksTheBoundSet() {
        val max = LengthRule().setMaxLength(3)
        assertTrue(max.validate(input("abc")))
        assertFalse(max.validate(input("abcd")))
        assertEquals("length must be at most 3", max.errorMessage())
        assertTrue(LengthRule().setMinLength(2).validate(input("ab")))
        val both = LengthRule().setMinLength(2).setMaxLength(3)
        assertFalse(both.validate(input("a")))
        assertEquals("length must be between 2 and 3", both.errorMessage())
        assertFalse(LengthRule().setExactLength(2).validate(input("a")))
        assertFalse(LengthRule().validate(input("a")))
    }

    @Test
    fun numberRuleNeedsANumberAboveTheBound() {
        val rule = NumberRule().setGreaterThan(0)
        assertTrue(rule.validate(input("1")))
        assertFalse(rule.validate(input("0")))
        assertFalse(rule.validate(input("ten")))
        assertEquals("must be greater than 0", rule.errorMessage())
    }

    @Test
    fun emailAndNotEmptyRules() {
        assertTrue(EmailRule().validate(input("anna@example.com")))
        assertFalse(EmailRule().validate(input("anna at example")))
        assertTrue(EditTextNotEmptyRule().validate(EditText(context).apply { setText(" ") }))
        assertFalse(EditTextNotEmptyRule().validate(EditText(context)))
    }
}
