/*
 * Builds the NavDirections for the two ways out of the up-next list. actionToReport hands its
 * arguments to NavigationActions.contactManagement, while actionToReportById wraps them in the
 * private OpenReportAction. That action has a fixed action id, builds its argument Bundle on each
 * read and compares by value across its three fields.
 */
package com.ixretec.ixretec.ui.turnover

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Contact
import com.ixretec.ixretec.api.model.TurnoverPeriod
import com.ixretec.ixretec.api.model.TurnoverScheme
import com.ixretec.ixretec.ui.turnover.reporting.TurnoverIdentifier
import app.di.NavigationActions
import java.io.Serializable

class TurnoverUpNextFragmentDirections {
    @Suppress("NewApi")
    private class OpenReportAction(
        private val reportId: String?,
        private val openReportId: TurnoverIdentifier?,
        private val origin: String?,
    ) : NavDirections {
        /**
         * Every OpenReportAction uses this one action id, whatever its arguments.
         */
        override val actionId: Int = R.id.action_turnoverUpNextFragment_to_reportTurnoverFragment

        /**
         * A new Bundle is built on each read, so changes to a returned Bundle do not reach the
         * action.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("reportId", this.reportId)
                // Chooses Parcelable first, then Serializable, by checking the class of
                // TurnoverIdentifier; a null openReportId is stored as a null value under the same
                // key.
                if (Parcelable::class.java.isAssignableFrom(TurnoverIdentifier::class.java)) {
                    result.putParcelable("openReportId", this.openReportId as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(
                        TurnoverIdentifier::class.java,
                    )
                ) {
                    result.putSerializable("openReportId", this.openReportId as Serializable?)
                } else {
                    // Raised when the arguments are read, not when the action is created.
                    throw UnsupportedOperationException(
                        TurnoverIdentifier::class.java.name +
                            " must implement Parcelable or Serializable or must" +
                            " be an Enum.",
                    )
                }
                result.putString("origin", this.origin)
                return result
            }

        /**
         * Folds the three fields with a multiplier of 31, and each null counts as 0, so an action
         * whose fields are all null hashes to 0.
         */
        override fun hashCode(): Int {
            var result = reportId?.hashCode() ?: 0
            result = 31 * result + (openReportId?.hashCode() ?: 0)
            result = 31 * result + (origin?.hashCode() ?: 0)
            return result
        }

        /**
         * Compares the same three fields that hashCode uses, so equal actions also have equal
         * hashes.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OpenReportAction) return false
            if (reportId != other.reportId) return false
            if (openReportId != other.openReportId) return false
            if (origin != other.origin) return false
            return true
        }

        override fun toString(): String =
            "ActionTurnoverUpNextFragmentToReportTurnoverFragment(reportId=$reportId, openReportId=$openReportId," +
                " origin=$origin)"
    }

    companion object {
        fun actionToReport(
            contact: Contact?,
            period: TurnoverPeriod,
            scheme: TurnoverScheme,
            origin: String?,
        ): NavDirections = NavigationActions.contactManagement(contact, period, scheme, origin)

        /**
         * All three arguments are nullable; the up-next list passes reportId as null and sets
         * openReportId.
         */
        fun actionToReportById(
            reportId: String?,
            openReportId: TurnoverIdentifier?,
            origin: String?,
        ): NavDirections = OpenReportAction(reportId, openReportId, origin)
    }
}
