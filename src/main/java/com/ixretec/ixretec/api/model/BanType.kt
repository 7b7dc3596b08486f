/*
 * Lists the kinds of ban that Gson reads from JSON and maps each kind to a display string and a
 * color. Gson picks the constant by its @SerializedName key, and value repeats that key as a plain
 * string. Both when blocks are exhaustive expressions, so a new constant will not compile until it
 * gets both a string and a color.
 */
package com.ixretec.ixretec.api.model

import com.ixretec.ixretec.util.resolveColorAttr

import com.google.gson.annotations.SerializedName

import android.content.Context

import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

import com.ixretec.ixretec.R
import java.io.Serializable

enum class BanType(val value: String) : Serializable {
    @SerializedName("collective") COLLECTIVE("collective"),
    @SerializedName("collective_long") COLLECTIVE_LONG("collective_long"),
    @SerializedName("warning") WARNING("warning"),
    @SerializedName("individual") INDIVIDUAL("individual"),
    @SerializedName("iho") IHO("iho"),
    @SerializedName("cho_months_3") CHO_3_MONTHS("cho_months_3"),
    @SerializedName("cho_months_6") CHO_6_MONTHS("cho_months_6"),
    @SerializedName("cho_months_12") CHO_12_MONTHS("cho_months_12"),
    @SerializedName("cho_years_2") CHO_2_YEARS("cho_years_2");

    @StringRes
    fun getStringRes(): Int {
        return when (this) {
            COLLECTIVE -> R.string.ban_collective
            WARNING -> R.string.ban_warning
            COLLECTIVE_LONG -> R.string.ban_own_collective
            INDIVIDUAL -> R.string.ban_individual
            IHO -> R.string.ban_iho
            CHO_3_MONTHS -> R.string.ban_cho_3_months
            CHO_6_MONTHS -> R.string.ban_cho_6_months
            CHO_12_MONTHS -> R.string.ban_cho_12_months
            CHO_2_YEARS -> R.string.ban_cho_2_years
        }
    }

    /**
     * Most kinds resolve a theme attribute, so the color follows the theme of the given Context.
     */
    @ColorInt
    fun getColor(context: Context): Int {
        return when (this) {
            IHO, WARNING -> context.resolveColorAttr(R.attr.warningColor)
            INDIVIDUAL, CHO_3_MONTHS, CHO_6_MONTHS, CHO_12_MONTHS, COLLECTIVE -> context.resolveColorAttr(R.attr.accentGreenColor)
            // These two use a fixed color resource, so they stay the same across themes.
            COLLECTIVE_LONG, CHO_2_YEARS -> ContextCompat.getColor(context, R.color.colorGreenDark)
        }
    }
}
