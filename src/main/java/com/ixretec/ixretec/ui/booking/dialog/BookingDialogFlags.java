/*
 * Exposes one static check, enabled(), which unconditionally returns true.
 */
package com.ixretec.ixretec.ui.booking.dialog;

public final class BookingDialogFlags {
  public static boolean enabled() {
    return true;
  }
}
