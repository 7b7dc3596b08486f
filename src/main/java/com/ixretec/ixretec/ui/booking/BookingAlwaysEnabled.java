/*
 * Reports that booking is enabled; the check always returns true.
 */
package com.ixretec.ixretec.ui.booking;

public final class BookingAlwaysEnabled {
  public static boolean isAlwaysEnabled() {
    return true;
  }
}
