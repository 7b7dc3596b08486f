/*
 * Builds the NavDirections for two global navigation actions: opening contact management and
 * viewing a turnover report. Each factory method in the companion wraps its arguments in a private
 * action object. The navigation library then reads that object's actionId and arguments when
 * navigating. Each read of arguments builds a new Bundle. equals and hashCode cover every stored
 * value, so two directions built from equal arguments compare equal.
 */
package app.di

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Contact
import com.ixretec.ixretec.api.model.TurnoverPeriod
import com.ixretec.ixretec.api.model.TurnoverScheme
import java.io.Serializable

/**
 * The action classes are private, so callers reach them only through ActionFactory and see only
 * the NavDirections type.
 */
class NavigationActions {

    companion object ActionFactory {

        /**
         * contact and origin may be null, but period and scheme are required, matching the
         * nullability of the fields in ContactManagementAction.
         */
        fun contactManagement(
            contact: Contact?,
            period: TurnoverPeriod,
            scheme: TurnoverScheme,
            origin: String?
        ): NavDirections =
            ContactManagementAction(
                contact = contact,
                period = period,
                scheme = scheme,
                origin = origin
            )

        /**
         * Both values are required; neither may be null.
         */
        fun viewTurnoverReport(
            reportId: String,
            origin: String
        ): NavDirections =
            ViewTurnoverReportAction(
                reportId = reportId,
                origin = origin
            )
    }

    /**
     * The four values are only read by arguments, equals, hashCode and toString, and never change
     * after construction.
     */
    private class ContactManagementAction(
        private val contact: Contact?,
        private val period: TurnoverPeriod,
        private val scheme: TurnoverScheme,
        private val origin: String?
    ) : NavDirections {

        /**
         * The destination is picked by this resource id, not by the class, so both factory methods
         * need distinct ids.
         */
        override val actionId: Int = R.id.actionGlobalContactManagement

        // Each model is stored as Parcelable when it is one, otherwise as Serializable.
        override val arguments: Bundle get() {
            val result = Bundle()
            // The check looks at the declared class, not the runtime value, so a null contact
            // still takes the Parcelable branch and stores null under "contact".
            if (Parcelable::class.java.isAssignableFrom(Contact::class.java)) {
                result.putParcelable("contact", contact as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Contact::class.java)) {
                result.putSerializable("contact", contact as Serializable?)
            } else {
                // This throws on every read of arguments when Contact is neither Parcelable nor
                // Serializable, even if contact is null.
                throw UnsupportedOperationException(Contact::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (Parcelable::class.java.isAssignableFrom(TurnoverPeriod::class.java)) {
                result.putParcelable("period", period as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(TurnoverPeriod::class.java)) {
                result.putSerializable("period", period as Serializable)
            } else {
                throw UnsupportedOperationException(TurnoverPeriod::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (Parcelable::class.java.isAssignableFrom(TurnoverScheme::class.java)) {
                result.putParcelable("scheme", scheme as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(TurnoverScheme::class.java)) {
                result.putSerializable("scheme", scheme as Serializable)
            } else {
                throw UnsupportedOperationException(TurnoverScheme::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // A null origin is stored as a null string under "origin" rather than being left out.
            result.putString("origin", origin)
            return result
        }

        /**
         * Fields are combined in the same order equals checks them, and a null contact or origin
         * counts as 0. For example, a null contact starts the result at 0, so the next step gives
         * period.hashCode().
         */
        override fun hashCode(): Int {
            var result = contact?.hashCode() ?: 0
            result = 31 * result + period.hashCode()
            result = 31 * result + scheme.hashCode()
            result = 31 * result + (origin?.hashCode() ?: 0)
            return result
        }

        /**
         * Value equality over all four fields, so two calls to contactManagement with equal
         * arguments give equal directions.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ContactManagementAction) return false
            if (contact != other.contact) return false
            if (period != other.period) return false
            if (scheme != other.scheme) return false
            if (origin != other.origin) return false
            return true
        }

        override fun toString(): String {
            return "ActionGlobalContactManagement(contact=" + contact + ", period=" + period + ", scheme=" + scheme + ", origin=" + origin + ")"
        }

    }

    /**
     * Unlike ContactManagementAction, both values are non-null strings, so arguments always stores
     * two non-null strings.
     */
    private class ViewTurnoverReportAction(
        private val reportId: String,
        private val origin: String
    ) : NavDirections {

        override val actionId: Int = R.id.actionGlobalViewTurnoverReport

        /**
         * The keys "reportId" and "origin" are what the receiving screen must read back from the
         * Bundle.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("reportId", reportId)
            result.putString("origin", origin)
            return result
        }

        override fun hashCode(): Int {
            // Example: if reportId hashes to 2 and origin to 5, the result is 2 * 31 + 5 = 67.
            return reportId.hashCode() * 31 + origin.hashCode()
        }

        /**
         * Equal reportId and origin mean equal directions, which matches hashCode.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ViewTurnoverReportAction) return false
            if (reportId != other.reportId) return false
            if (origin != other.origin) return false
            return true
        }

        override fun toString(): String {
            return "ActionGlobalViewTurnoverReport(reportId=" + reportId + ", origin=" + origin + ")"
        }

    }

}
