/*
 * Pairs a scheme id with a period key as a Parcelable value so it can be passed in a Bundle.
 */
package com.ixretec.ixretec.ui.turnover.reporting

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
@SuppressLint("ParcelCreator")
data class TurnoverIdentifier(
    val schemeId: String,
    val periodKey: String,
) : Parcelable
