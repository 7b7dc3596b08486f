/*
 * Rebuilds the report screen's three navigation arguments from a Bundle. reportId and openReportId
 * must be present as keys, though their values may still be null. origin falls back to "undefined"
 * when its key is absent.
 */
package com.ixretec.ixretec.ui.turnover.reporting

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class ReportTurnoverFragmentArgs(
    val reportId: String?,
    val openReportId: TurnoverIdentifier?,
    val origin: String? = "undefined",
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ReportTurnoverFragmentArgs {
      // Sets the bundle's class loader so the Parcelable TurnoverIdentifier can be unpacked with
      // this app's classes.
      bundle.classLoader = ReportTurnoverFragmentArgs::class.java.classLoader
      val __reportId : String?
      if (bundle.containsKey("reportId")) {
        __reportId = bundle.getString("reportId")
      } else {
        throw IllegalArgumentException("Required argument \"reportId\" is missing and does not have an android:defaultValue")
      }
      val __openReportId : TurnoverIdentifier?
      if (bundle.containsKey("openReportId")) {
        // TurnoverIdentifier is Parcelable, so this check always passes and the stored value is
        // cast directly; a null value stays null.
        if (Parcelable::class.java.isAssignableFrom(TurnoverIdentifier::class.java) ||
            Serializable::class.java.isAssignableFrom(TurnoverIdentifier::class.java)) {
          __openReportId = bundle.get("openReportId") as TurnoverIdentifier?
        } else {
          throw UnsupportedOperationException(TurnoverIdentifier::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"openReportId\" is missing and does not have an android:defaultValue")
      }
      val __origin : String?
      if (bundle.containsKey("origin")) {
        __origin = bundle.getString("origin")
      } else {
        // Matches the constructor default, so a missing key and direct construction both give
        // "undefined".
        __origin = "undefined"
      }
      return ReportTurnoverFragmentArgs(__reportId, __openReportId, __origin)
    }
  }
}
