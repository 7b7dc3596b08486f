/*
 * Fixed feature switch: isEnabled returns true on every call.
 */
package com.ixretec.ixretec.ui.discounts;

public final class SubmitDiscountFeatureFlags {

  public static boolean isEnabled() {
    return true;
  }
}
