// Stand-in for com.afollestad.vvalidator.field.input.InputLayoutField and its assertions
// (vvalidator, not served here): the rules a TextInputLayout's text must meet.
package com.afollestad.vvalidator.field.input

import android.content.Context
import android.util.Patterns
import android.widget.EditText
import androidx.annotation.StringRes
import com.afollestad.vvalidator.field.FieldError
import com.google.android.material.textfield.TextInputLayout
import validator.ValidationRule

/** One rule on the text of a field; [description] sets the message shown when it fails. */
abstract class InputAssertion<A : InputAssertion<A>>(private val context: Context) {
    private var description: String? = null

    abstract fun isValid(text: String): Boolean

    abstract fun defaultDescription(): String

    @Suppress("UNCHECKED_CAST")
    fun description(@StringRes res: Int): A {
        description = context.getString(res)
        return this as A
    }

    @Suppress("UNCHECKED_CAST")
    fun description(text: String): A {
        description = text
        return this as A
    }

    fun descriptionText(): String = description ?: defaultDescription()
}

class NotEmptyAssertion(context: Context) : InputAssertion<NotEmptyAssertion>(context) {
    override fun isValid(text: String) = text.isNotEmpty()
    override fun defaultDescription() = "cannot be empty"
}

class EmailAssertion(context: Context) : InputAssertion<EmailAssertion>(context) {
    override fun isValid(text: String) = Patterns.EMAIL_ADDRESS.matcher(text).matches()
    override fun defaultDescription() = "must be a valid email address"
}

class NumberAssertion(context: Context) : InputAssertion<NumberAssertion>(context) {
    private var min: Long? = null

    fun atLeast(value: Long): NumberAssertion = apply { min = value }

    fun atLeast(value: Int): NumberAssertion = atLeast(value.toLong())

    override fun isValid(text: String): Boolean {
        val number = text.toBigDecimalOrNull() ?: return false
        return min == null || number >= min!!.toBigDecimal()
    }

    override fun defaultDescription() = if (min == null) "must be a number" else "must be at least $min"
}

class UrlAssertion(context: Context) : InputAssertion<UrlAssertion>(context) {
    override fun isValid(text: String) = Patterns.WEB_URL.matcher(text).matches()
    override fun defaultDescription() = "must be a valid URL"
}

/** The assertions of a conditional block: they hold only while [condition] is true. */
class ConditionalAssertion(
    context: Context,
    private val condition: () -> Boolean,
    private val inner: List<InputAssertion<*>>,
) : InputAssertion<ConditionalAssertion>(context) {
    private var failed: InputAssertion<*>? = null

    override fun isValid(text: String): Boolean {
        failed = if (condition()) inner.firstOrNull { !it.isValid(text) } else null
        return failed == null
    }

    override fun defaultDescription(): String = failed?.descriptionText() ?: ""
}

/** The text's length must lie within the bounds set with [atLeast] and [atMost]. */
class LengthAssertion(context: Context) : InputAssertion<LengthAssertion>(context) {
    private var min: Int? = null
    private var max: Int? = null

    fun atLeast(length: Int): LengthAssertion = apply { min = length }

    fun atMost(length: Int): LengthAssertion = apply { max = length }

    override fun isValid(text: String): Boolean =
        (min == null || text.length >= min!!) && (max == null || text.length <= max!!)

    override fun defaultDescription(): String = when {
        min != null && max != null -> "length must be between $min and $max"
        min != null -> "length must be at least $min"
        else -> "length must be at most $max"
    }
}

/** The text may be at most [maxLength] characters long; the layout shows a counter against it. */
class CounterAssertion(context: Context, private val view: TextInputLayout) : InputAssertion<CounterAssertion>(context) {
    private var max: Int? = null

    fun maxLength(length: Int): CounterAssertion = apply {
        max = length
        view.isCounterEnabled = true
        view.counterMaxLength = length
    }

    override fun isValid(text: String): Boolean = max == null || text.length <= max!!

    override fun defaultDescription(): String = "length must be at most $max"
}

/** One of the app's own rules on the whole layout; its error message is the default description. */
class RuleAssertion(
    context: Context,
    private val view: TextInputLayout,
    private val rule: ValidationRule<TextInputLayout, *>,
) : InputAssertion<RuleAssertion>(context) {
    override fun isValid(text: String): Boolean = rule.validate(view)

    override fun defaultDescription(): String = rule.errorMessage()
}

class InputLayoutField(private val context: Context, val view: TextInputLayout) {
    private val assertions = mutableListOf<InputAssertion<*>>()

    private fun <A : InputAssertion<A>> assert(assertion: A): A = assertion.also { assertions.add(it) }

    fun isNotEmpty(): NotEmptyAssertion = assert(NotEmptyAssertion(context))

    fun length(): LengthAssertion = assert(LengthAssertion(context))

    fun isEmail(): EmailAssertion = assert(EmailAssertion(context))

    fun isNumber(): NumberAssertion = assert(NumberAssertion(context))

    fun counter(): CounterAssertion = assert(CounterAssertion(context, view))

    fun isUrl(): UrlAssertion = assert(UrlAssertion(context))

    /** The assertions [builder] adds apply only while [condition] holds. */
    fun conditional(condition: () -> Boolean, builder: InputLayoutField.() -> Unit) {
        assert(ConditionalAssertion(context, condition, InputLayoutField(context, view).apply(builder).assertions))
    }

    /** Adds [rule] as an assertion on this field and hands it back for further setup. */
    fun <R : ValidationRule<TextInputLayout, R>> build(rule: R): R = rule.also { assert(RuleAssertion(context, view, it)) }

    /** Shows the first failing assertion's description as the error, or clears the error. */
    internal fun validate(): FieldError? {
        val text = view.editText?.text?.toString() ?: ""
        val failed = assertions.firstOrNull { !it.isValid(text) }
        view.error = failed?.descriptionText()
        return failed?.let { FieldError(view.id, view.hint?.toString() ?: "", it.descriptionText()) }
    }
}

/** The rules on the text of a plain [EditText]; a failing rule's description is the view's error. */
class InputField(private val context: Context, val view: EditText) {
    private val assertions = mutableListOf<InputAssertion<*>>()

    fun isNotEmpty(): NotEmptyAssertion = NotEmptyAssertion(context).also { assertions.add(it) }

    fun length(): LengthAssertion = LengthAssertion(context).also { assertions.add(it) }

    internal fun validate(): FieldError? {
        val failed = assertions.firstOrNull { !it.isValid(view.text.toString()) }
        view.error = failed?.descriptionText()
        return failed?.let { FieldError(view.id, view.hint?.toString() ?: "", it.descriptionText()) }
    }
}
