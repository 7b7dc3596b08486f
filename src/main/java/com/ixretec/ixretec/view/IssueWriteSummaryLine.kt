/*
 * Builds one line of text from a list of categories and an optional address. Setting either
 * property rebuilds it through initContent.
 */
package com.ixretec.ixretec.view

import com.ixretec.ixretec.util.HtmlUtils

import android.content.Context
import android.text.SpannableString
import android.text.TextUtils
import android.util.AttributeSet
import com.ixretec.ixretec.api.model.IssueCategory
/**
 * Displays category and address line in Write Issue form.
 */
class IssueWriteSummaryLine : SpannedTextView {
    var address: String? = null
        set(value) {
            field = value
            initContent()
        }

    var categories: List<IssueCategory>? = null
        set(value) {
            field = value
            initContent()
        }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    init {
        applyStyle()
    }

    /**
     * With no categories the line is cleared, even if an address is set. The address is only
     * appended, after a pipe separator, when there are categories. For example, categories A and B
     * with address X give icon, space, A, separator, B, pipe, icon, space, X.
     */
    override fun initContent() {
        // Copied to a local value because a property with a custom setter cannot be smart-cast
        // after the null check.
        val categories = categories

        if (categories.isNullOrEmpty()) {
            text = ""
            return
        }

        val categoryComponent = getCategoryComponent()
        text = if (address == null) {
            categoryComponent
        } else {
            TextUtils.concat(categoryComponent, pipeSeparator(), getAddressComponent())
        }
    }

    private fun getCategoryComponent(): CharSequence {
        val categories = categories ?: return ""

        var categoryNames: CharSequence = SpannableString("")

        // A bullet separator follows every name except the last. Each name passes through
        // HtmlUtils.fromHtml, so markup in a name is rendered.
        categories.forEachIndexed { index, category ->
            val currentSeparator = if (index == categories.size - 1) {
                ""
            } else {
                bulletSeparator()
            }
            categoryNames =
                TextUtils.concat(categoryNames, HtmlUtils.fromHtml(category.name), currentSeparator)
        }
        return TextUtils.concat(
            createIconSpan(2131231371),
            spaceSeparator(),
            categoryNames
        )
    }

    private fun getAddressComponent(): CharSequence {
        val address = address ?: return ""
        return TextUtils.concat(
            createIconSpan(2131231278),
            spaceSeparator(),
            address
        )
    }
}
