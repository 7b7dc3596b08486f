package validation

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDateTime

@RunWith(RobolectricTestRunner::class)
class FormValidationTest {

    data class Fields(val title: String = "", val link: String = "", val at: LocalDateTime? = null)

    private val rules = validator<Fields> {
        field(Fields::title) {
            minLength(1, "required")
            maxLength(5, "too long")
        }
        optionalField(Fields::link) { validUrl("bad url") }
        optionalField(Fields::at) { notInPast("past") }
    }

    private fun errorsOf(fields: Fields) = rules.validate(fields).let { result ->
        listOf("title", "link", "at").associateWith { result.errorOf(it).message() }.filterValues { it != null }
    }

    @Test
    fun eachRulePassesAndFails() {
        assertEquals(emptyMap<String, String>(), errorsOf(Fields("abc", "https://example.com/a", LocalDateTime.now().plusDays(1))))
        assertEquals(mapOf("title" to "required"), errorsOf(Fields("")))
        assertEquals(mapOf("title" to "too long"), errorsOf(Fields("abcdef")))
        assertEquals(mapOf("link" to "bad url"), errorsOf(Fields("abc", "not a url")))
        assertEquals(mapOf("at" to "past"), errorsOf(Fields("abc", at = LocalDateTime.now().minusDays(1))))
    }

    @Test
    fun fieldErrorOfKeepsEveryFailedMessage() {
        val field = FieldValidationScope(Fields::title).apply {
            minLength(3, "short")
            validators += FieldValidator { FieldError.of(it.isNotBlank(), "blank") }
        }
        assertEquals(FieldError.Invalid(listOf("short", "blank")), field.validate(Fields(" ")))
        assertEquals(FieldError.Valid, field.validate(Fields("abc")))
    }

    @Test
    fun formShowsErrorsOnceValidatedAndClearsThemOnChange() {
        val form = FormScope(FormState(Fields()), rules)
        val title = FieldScope(form, Fields::title)

        title.onValueChange("abcdef")
        assertEquals("abcdef", form.state.value.title)
        assertEquals(FieldError.Valid, title.error)

        assertFalse(form.validate())
        assertEquals("too long", title.error.message())

        title.onValueChange("abc")
        assertTrue(form.validationResult is ValidationResult.Valid)
        assertEquals(Fields("abc"), form.state.value)
    }
}
