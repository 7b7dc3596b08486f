// Stand-in for com.github.mikephil.charting.utils.Utils (MPAndroidChart 3.1, not served here):
// the number formatting the app calls.
package com.github.mikephil.charting.utils;

import java.text.NumberFormat;

public final class Utils {
  private Utils() {}

  /** [number] with [digitCount] decimals, its thousands grouped when [separateThousands]. */
  public static String formatNumber(float number, int digitCount, boolean separateThousands) {
    NumberFormat format = NumberFormat.getNumberInstance();
    format.setMinimumFractionDigits(digitCount);
    format.setMaximumFractionDigits(digitCount);
    format.setGroupingUsed(separateThousands);
    return format.format(number);
  }
}
