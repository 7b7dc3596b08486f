package com.ixretec.ixretec.util

import android.content.Context
import android.content.res.Configuration
import android.text.Html
import android.text.SpannedString
import android.text.TextUtils
import android.util.TypedValue
import kotlin.math.roundToInt

/**
 * Convert dp to pixels
 */
fun Context.dpToPx(dp: Float): Int {
    // Rounds to the nearest pixel, with a half rounding up. For example, 30 dp at density 2.75 is
    // 82.5, which gives 83 px.
    return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            resources.displayMetrics
    ).roundToInt()
}

/**
 * Resolve a color attribute to its actual color value.
 * 
 * @param attrColor The attribute resource ID
 * @param typedValue A TypedValue to use for resolution (optional)
 * @param resolveRefs Whether to resolve references (default: true)
 * @return The resolved color value
 */
fun Context.resolveColorAttr(
    attrColor: Int,
    typedValue: TypedValue = TypedValue(),
    resolveRefs: Boolean = true
): Int {
    // The Boolean result is ignored. If the attribute is not found, the value already in
    // typedValue is returned, which is 0 for a fresh TypedValue. With resolveRefs false, data may
    // hold a resource reference rather than a colour. A colour resource (a state list, as the
    // theme's textColorPrimary is, holds no colour in data) is read for its default colour.
    theme.resolveAttribute(attrColor, typedValue, resolveRefs)
    return if (resolveRefs && typedValue.resourceId != 0) getColor(typedValue.resourceId) else typedValue.data
}

/**
 * Get formatted HTML text from a string resource with placeholders.
 * 
 * This function:
 * 1. HTML-encodes the string arguments
 * 2. Converts the string resource to HTML and formats it with the arguments
 * 3. Converts the HTML to Spanned text
 * 4. Trims trailing newlines
 * 
 * @param id The resource ID of the string
 * @param args The format arguments to replace placeholders
 * @return A CharSequence with HTML formatting applied and trailing newlines removed
 */
fun Context.getFormattedHtmlText(id: Int, vararg args: Any): CharSequence {
    // Encode text arguments to prevent HTML injection
    val htmlSafeArgs = args.map { arg ->
        if (arg is String) TextUtils.htmlEncode(arg) else arg
    }.toTypedArray()
    
    // Format the HTML form of the string with the arguments
    val htmlText = String.format(
        Html.toHtml(SpannedString(getText(id))),
        *htmlSafeArgs
    )
    
    // Convert to Spanned and trim trailing newlines
    var formattedText: CharSequence = HtmlUtils.fromHtml(htmlText)
    
    // Remove trailing newlines (if any)
    while (formattedText.isNotEmpty() && formattedText[formattedText.length - 1] == '\n') {
        // The HTML round trip can leave trailing line breaks, for example "Hello\n\n" becomes
        // "Hello". Empty text ends the loop straight away.
        formattedText = formattedText.subSequence(0, formattedText.length - 1)
    }
    
    return formattedText
}

/**
 * Check if the app is currently in night/dark mode.
 * 
 * This function checks the UI mode configuration to determine if the device
 * is using dark theme.
 * 
 * @return true if the app is in night/dark mode, false otherwise
 * 
 * Note: Uses UI_MODE_NIGHT_MASK and compares against UI_MODE_NIGHT_YES/NO.
 * 
 * @see android.content.res.Configuration#UI_MODE_NIGHT_YES
 * @see android.content.res.Configuration#UI_MODE_NIGHT_NO
 */
fun Context.isNightMode(): Boolean {
    // The mask keeps only the night bits of uiMode.
    val nightModeFlags = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
    // Only UI_MODE_NIGHT_YES returns true. UI_MODE_NIGHT_UNDEFINED counts as not night.
    return nightModeFlags != Configuration.UI_MODE_NIGHT_NO && nightModeFlags == Configuration.UI_MODE_NIGHT_YES
}
