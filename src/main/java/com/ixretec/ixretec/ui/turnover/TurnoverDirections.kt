/*
 * Builds the navigation actions that leave the turnover home screen. Each action pairs a
 * navigation action id with an argument Bundle. The companion factories are the only entry points.
 * Each returns either an ActionOnlyNavDirections, which carries no arguments, or one of the
 * private classes, which hold their arguments as fields and pack them into a Bundle only when
 * arguments is read. The private classes compare and hash by value over all their fields, so two
 * directions built from equal arguments are interchangeable. Arguments are stored under fixed
 * string keys, which the receiving screens must read back under the same names.
 */
package com.ixretec.ixretec.ui.turnover

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Contact
import com.ixretec.ixretec.api.model.TurnoverPeriod
import com.ixretec.ixretec.api.model.TurnoverScheme
import com.ixretec.ixretec.ui.turnover.reporting.TurnoverIdentifier
import java.io.Serializable

class TurnoverDirections {
  /**
   * All three fields are nullable. A null field is still written into the Bundle as a null entry
   * rather than left out.
   */
  private class ActionTurnoverHomeFragmentToReportTurnoverFragment(
    private val reportId: String?,
    private val openReportId: TurnoverIdentifier?,
    private val origin: String?
  ) : NavDirections {
    override val actionId: Int = R.id.action_turnoverHomeFragment_to_reportTurnoverFragment

    /**
     * The getter builds a new Bundle on every read, so callers never share or mutate one instance.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("reportId", this.reportId)
        // The writer is chosen by checking the TurnoverIdentifier class rather than the value, so
        // a null openReportId still takes a branch and is stored as null. Parcelable is tested
        // first, so a type that implements both interfaces is stored as a Parcelable. If the type
        // implemented neither, every read of arguments would throw.
        if (Parcelable::class.java.isAssignableFrom(TurnoverIdentifier::class.java)) {
          result.putParcelable("openReportId", this.openReportId as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(TurnoverIdentifier::class.java)) {
          result.putSerializable("openReportId", this.openReportId as Serializable?)
        } else {
          throw UnsupportedOperationException(TurnoverIdentifier::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("origin", this.origin)
        return result
      }

    /**
     * Equality is by value over all three fields using ==, so two null fields count as equal. An
     * instance of another direction class never matches, even with the same values.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionTurnoverHomeFragmentToReportTurnoverFragment) return false
      if (this.reportId != other.reportId) return false
      if (this.openReportId != other.openReportId) return false
      if (this.origin != other.origin) return false
      return true
    }

    override fun hashCode(): Int {
      // This is the usual 31-multiplier fold, with null fields contributing 0. For example,
      // all-null fields give 0, and with only origin set the result is
      // 31*(31*0+0)+origin.hashCode(), which equals origin.hashCode(). It uses the same fields as
      // equals, so it stays consistent with it.
      var result = reportId?.hashCode() ?: 0
      result = 31 * result + (openReportId?.hashCode() ?: 0)
      result = 31 * result + (origin?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String {
      return "ActionTurnoverHomeFragmentToReportTurnoverFragment(reportId=$reportId, openReportId=$openReportId, origin=$origin)"
    }
  }

  /**
   * Both fields are non-null Strings, so equals and hashCode below need no null handling.
   */
  private class ActionTurnoverHomeFragmentToTurnoverReportBottomSheetDialog(
    private val reportId: String,
    private val origin: String
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_turnoverHomeFragment_to_turnoverReportBottomSheetDialog

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("reportId", this.reportId)
        result.putString("origin", this.origin)
        return result
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionTurnoverHomeFragmentToTurnoverReportBottomSheetDialog) return false
      if (this.reportId != other.reportId) return false
      if (this.origin != other.origin) return false
      return true
    }

    override fun hashCode(): Int {
      var result = reportId.hashCode()
      result = 31 * result + origin.hashCode()
      return result
    }

    override fun toString(): String {
      return "ActionTurnoverHomeFragmentToTurnoverReportBottomSheetDialog(reportId=$reportId, origin=$origin)"
    }
  }

  /**
   * contact and origin may be null, while period and scheme are required. The casts below follow
   * this: Parcelable? or Serializable? for contact, and non-null casts for period and scheme.
   */
  private class ActionTurnoverHomeFragmentToContactManagementBottomSheetDialog(
    private val contact: Contact?,
    private val period: TurnoverPeriod,
    private val scheme: TurnoverScheme,
    private val origin: String?
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_turnoverHomeFragment_to_contactManagementBottomSheetDialog

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The same class-level check runs for contact, then period, then scheme. The first
        // unsupported type throws, and the partly filled Bundle is discarded.
        if (Parcelable::class.java.isAssignableFrom(Contact::class.java)) {
          result.putParcelable("contact", this.contact as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Contact::class.java)) {
          result.putSerializable("contact", this.contact as Serializable?)
        } else {
          throw UnsupportedOperationException(Contact::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(TurnoverPeriod::class.java)) {
          result.putParcelable("period", this.period as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TurnoverPeriod::class.java)) {
          result.putSerializable("period", this.period as Serializable)
        } else {
          throw UnsupportedOperationException(TurnoverPeriod::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(TurnoverScheme::class.java)) {
          result.putParcelable("scheme", this.scheme as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TurnoverScheme::class.java)) {
          result.putSerializable("scheme", this.scheme as Serializable)
        } else {
          throw UnsupportedOperationException(TurnoverScheme::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("origin", this.origin)
        return result
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionTurnoverHomeFragmentToContactManagementBottomSheetDialog) return false
      if (this.contact != other.contact) return false
      if (this.period != other.period) return false
      if (this.scheme != other.scheme) return false
      if (this.origin != other.origin) return false
      return true
    }

    override fun hashCode(): Int {
      // Only the nullable fields fall back to 0. period and scheme are hashed directly because
      // they cannot be null.
      var result = contact?.hashCode() ?: 0
      result = 31 * result + period.hashCode()
      result = 31 * result + scheme.hashCode()
      result = 31 * result + (origin?.hashCode() ?: 0)
      return result
    }

    override fun toString():
        String = "ActionTurnoverHomeFragmentToContactManagementBottomSheetDialog(contact=$contact, period=$period, scheme=$scheme, origin=$origin)"
  }

  /**
   * Only origin is carried, so hashCode reduces to origin.hashCode().
   */
  private class ActionViewAuthorizedUsers(
    private val origin: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_viewAuthorizedUsers

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("origin", this.origin)
        return result
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionViewAuthorizedUsers) return false
      if (this.origin != other.origin) return false
      return true
    }

    override fun hashCode(): Int = origin.hashCode()

    override fun toString(): String = "ActionViewAuthorizedUsers(origin=$origin)"
  }

  /**
   * Callers see only NavDirections. The concrete private classes stay hidden behind these
   * factories.
   */
  companion object {
    fun reportTurnoverAction(
      reportId: String?,
      openReportId: TurnoverIdentifier?,
      origin: String?
    ): NavDirections = ActionTurnoverHomeFragmentToReportTurnoverFragment(reportId, openReportId,
        origin)

    /**
     * This action and blankContactAction need no arguments, so a bare action id wrapped in
     * ActionOnlyNavDirections is enough.
     */
    fun blankReportAction(): NavDirections =
        ActionOnlyNavDirections(R.id.action_turnoverHomeFragment_to_blankReport)

    fun turnoverReportSheetAction(reportId: String, origin: String): NavDirections =
        ActionTurnoverHomeFragmentToTurnoverReportBottomSheetDialog(reportId, origin)

    fun contactManagementAction(
      contact: Contact?,
      period: TurnoverPeriod,
      scheme: TurnoverScheme,
      origin: String?
    ): NavDirections =
        ActionTurnoverHomeFragmentToContactManagementBottomSheetDialog(contact, period, scheme,
        origin)

    fun blankContactAction(): NavDirections =
        ActionOnlyNavDirections(R.id.action_turnoverHomeFragment_to_blankContact)

    /**
     * origin is non-null here, unlike the nullable origin of the report and contact actions.
     */
    fun viewAuthorizedUsersAction(origin: String): NavDirections =
        ActionViewAuthorizedUsers(origin)
  }
}
