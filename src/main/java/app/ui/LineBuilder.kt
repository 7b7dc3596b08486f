/*
 * Collects four text parts, each computed as soon as its setter runs, and joins them with " | "
 * separators.
 */
package app.ui

import android.text.TextUtils
import datetime.DateTimeHelper
import java.util.Date

class LineBuilder {
    private var dateLine: CharSequence = ""
    private var leftText: CharSequence = ""
    private var rightText: CharSequence = ""
    private var footerText: CharSequence = ""

    fun setDate(lambda: () -> Date) {
        // The date is formatted with DateTimeHelper's best format for this pattern.
        dateLine = DateTimeHelper.getBestDateFormat("HH:mm dd MMM yyyy").format(lambda())
    }

    fun setLeftText(lambda: () -> CharSequence) {
        leftText = lambda()
    }

    fun setRightText(lambda: () -> CharSequence) {
        rightText = lambda()
    }

    fun setFooterText(lambda: () -> CharSequence) {
        footerText = lambda()
    }

    fun build(): CharSequence {
        // Unset parts stay empty, so setting only the date still yields the date followed by three
        // separators.
        return TextUtils.concat(dateLine, " | ", leftText, " | ", rightText, " | ", footerText)
    }
}
