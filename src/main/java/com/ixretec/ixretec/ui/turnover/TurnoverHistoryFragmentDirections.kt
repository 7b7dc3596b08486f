/*
 * Builds the navigation action to the contact bottom sheet, packing a contact, period, scheme and
 * origin into an argument Bundle. The companion factory is the only way to get an action, because
 * the action class is private. The action rebuilds its Bundle on every read of arguments. Its
 * equals and hashCode compare all four values, so two actions with the same arguments are treated
 * as equal.
 */
package com.ixretec.ixretec.ui.turnover

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Contact
import com.ixretec.ixretec.api.model.TurnoverPeriod
import com.ixretec.ixretec.api.model.TurnoverScheme
import java.io.Serializable

class TurnoverHistoryFragmentDirections {
  companion object {
    /**
     * The contact and origin may be null; the period and scheme must be given.
     */
    fun toContactManagementBottomSheetDialog(
      contact: Contact?,
      period: TurnoverPeriod,
      scheme: TurnoverScheme,
      origin: String?
    ): NavDirections = ActionTurnoverHistoryFragmentToContactManagementBottomSheetDialog(contact, period, scheme, origin)
  }

  private class ActionTurnoverHistoryFragmentToContactManagementBottomSheetDialog(
    private val contact: Contact?,
    private val period: TurnoverPeriod,
    private val scheme: TurnoverScheme,
    private val origin: String?
  ) : NavDirections {
    /**
     * This is the action id that the NavController resolves in the navigation graph.
     */
    override val actionId: Int = R.id.action_to_contactManagementBottomSheetDialog

    /**
     * The keys "contact", "period", "scheme" and "origin" must match what the destination reads.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The test is made on the class, not on the value. A null contact therefore still takes
        // the Parcelable or Serializable branch and is stored as null. A type that implements
        // neither interface throws UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(Contact::class.java)) {
          result.putParcelable("contact", this.contact as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Contact::class.java)) {
          result.putSerializable("contact", this.contact as Serializable?)
        } else throw UnsupportedOperationException(Contact::class.java.getName() +
            " must implement Parcelable or Serializable or must be an Enum.")
        // The period and scheme are cast to non-null types, since their parameters cannot be null.
        if (Parcelable::class.java.isAssignableFrom(TurnoverPeriod::class.java)) {
          result.putParcelable("period", this.period as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TurnoverPeriod::class.java)) {
          result.putSerializable("period", this.period as Serializable)
        } else throw UnsupportedOperationException(TurnoverPeriod::class.java.getName() +
            " must implement Parcelable or Serializable or must be an Enum.")
        if (Parcelable::class.java.isAssignableFrom(TurnoverScheme::class.java)) {
          result.putParcelable("scheme", this.scheme as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TurnoverScheme::class.java)) {
          result.putSerializable("scheme", this.scheme as Serializable)
        } else throw UnsupportedOperationException(TurnoverScheme::class.java.getName() +
            " must implement Parcelable or Serializable or must be an Enum.")
        // A null origin is stored as a null string under its key.
        result.putString("origin", this.origin)
        return result
      }

    override fun hashCode(): Int {
      // Null fields count as 0. For example, contact null, period hash 5, scheme hash 2 and origin
      // null give 5, then 31*5+2=157, then 31*157+0=4867.
      var result = contact?.hashCode() ?: 0
      result = 31 * result + (period.hashCode())
      result = 31 * result + (scheme.hashCode())
      result = 31 * result + (origin?.hashCode() ?: 0)
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      // Only another action of this same class can be equal.
      if (other !is ActionTurnoverHistoryFragmentToContactManagementBottomSheetDialog) return false
      if (contact != other.contact) return false
      if (period != other.period) return false
      if (scheme != other.scheme) return false
      if (origin != other.origin) return false
      return true
    }

    override fun toString(): String = "ActionTurnoverHistoryFragmentToContactManagementBottomSheetDialog(contact=${contact}, period=${period}, scheme=${scheme}, origin=${origin})"
  }
}
