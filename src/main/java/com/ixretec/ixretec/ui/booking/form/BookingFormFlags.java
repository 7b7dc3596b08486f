/*
 * Exposes a static enabled() check that returns true on every call.
 */
package com.ixretec.ixretec.ui.booking.form;

public final class BookingFormFlags {
  public static boolean enabled() {
    return true;
  }
}
