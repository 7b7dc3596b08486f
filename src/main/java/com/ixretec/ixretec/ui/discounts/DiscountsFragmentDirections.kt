package com.ixretec.ixretec.ui.discounts

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections as a_2
import androidx.navigation.NavDirections as u_2
import com.ixretec.ixretec.R

/**
 * Private constructor: directions are built only through the companion factories. Each factory
 * returns a u_2 that pairs an action id with its argument Bundle.
 */
class DiscountsFragmentDirections private constructor() {
  private data class ActionDiscountsFragmentToDiscountFragment(
    val discountId: String,
    val origin: String?
  ) : u_2 {
    override val actionId: Int = R.id.action_discounts_fragment_to_discount_fragment

    /**
     * A new Bundle is built on every read. Its keys are the constructor property names.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("discountId", this.discountId)
        // A null origin is still stored under its key, as a null value.
        result.putString("origin", this.origin)
        return result
      }
  }

  private data class ActionDiscountsFragmentToSubmitDiscountFragment(
    val serviceId: String?
  ) : u_2 {
    override val actionId: Int = R.id.action_discounts_fragment_to_submit_discount_fragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("serviceId", this.serviceId)
        return result
      }
  }

  private data class ActionDiscountsFragmentToViewDiscountSubmissionFragment(
    val discountId: String
  ) : u_2 {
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
     * Actions without arguments are built with a_2 from the action id alone.
     */
    fun actionToDiscountsHome(): u_2 = a_2(R.id.action_to_discounts_home)

    fun actionToDiscountFragment(discountId: String, origin: String?): u_2 = ActionDiscountsFragmentToDiscountFragment(discountId, origin)

    fun actionToDiscountsList(): u_2 = a_2(R.id.action_to_discounts_list)

    fun actionToSubmitDiscountFragment(serviceId: String?): u_2 = ActionDiscountsFragmentToSubmitDiscountFragment(serviceId)

    fun actionToViewDiscountSubmissionFragment(discountId: String): u_2 = ActionDiscountsFragmentToViewDiscountSubmissionFragment(discountId)
  }
}
