/*
 * Builds the navigation directions for leaving the discounts screen. Companion factories wrap each
 * destination's action id and its arguments in a NavDirections object, which navigation code hands
 * to a NavController. Actions with arguments get a private data class. Its arguments getter builds
 * a new Bundle on every read, keyed by fixed argument names. Actions without arguments reuse
 * ActionOnlyNavDirections.
 */
package com.ixretec.ixretec.ui.discounts

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ixretec.ixretec.R

/**
 * Private constructor: directions are built only through the companion factories. Each factory
 * returns a NavDirections that pairs an action id with its argument Bundle.
 */
class DiscountsFragmentDirections private constructor() {
  /**
   * Being a data class, two instances with the same discountId and origin are equal; a null origin
   * is put into the Bundle as a null string under "origin".
   */
  private data class ActionDiscountsFragmentToDiscountFragment(
    val discountId: String,
    val origin: String?
  ) : NavDirections {
    override val actionId: Int = R.id.action_discounts_fragment_to_discount_fragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("discountId", this.discountId)
        result.putString("origin", this.origin)
        return result
      }
  }

  /**
   * serviceId may be null, in which case the Bundle holds a null value under "serviceId".
   */
  private data class ActionDiscountsFragmentToSubmitDiscountFragment(
    val serviceId: String?
  ) : NavDirections {
    override val actionId: Int = R.id.action_discounts_fragment_to_submit_discount_fragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("serviceId", this.serviceId)
        return result
      }
  }

  /**
   * Carries only the discount id, which is put under the same "discountId" key used by the
   * discount detail action.
   */
  private data class ActionDiscountsFragmentToViewDiscountSubmissionFragment(
    val discountId: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_discounts_fragment_to_view_discount_submission_fragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("discountId", this.discountId)
        return result
      }
  }

  companion object {
    /**
     * Actions without arguments are built with ActionOnlyNavDirections from the action id alone.
     */
    fun actionToDiscountsHome(): NavDirections = ActionOnlyNavDirections(R.id.action_to_discounts_home)

    fun actionToDiscountFragment(discountId: String, origin: String?): NavDirections = ActionDiscountsFragmentToDiscountFragment(discountId, origin)

    fun actionToDiscountsList(): NavDirections = ActionOnlyNavDirections(R.id.action_to_discounts_list)

    fun actionToSubmitDiscountFragment(serviceId: String?): NavDirections = ActionDiscountsFragmentToSubmitDiscountFragment(serviceId)

    fun actionToViewDiscountSubmissionFragment(discountId: String): NavDirections = ActionDiscountsFragmentToViewDiscountSubmissionFragment(discountId)
  }
}
