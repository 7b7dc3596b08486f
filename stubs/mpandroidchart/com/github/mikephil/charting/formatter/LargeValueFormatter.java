// Stand-in for com.github.mikephil.charting.formatter.LargeValueFormatter (MPAndroidChart 3.1, not
// served here): abbreviates large values with a suffix, e.g. 1500 -> "1.5k", 2000000 -> "2m".
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

public class LargeValueFormatter extends ValueFormatter {
  private static final String[] SUFFIX = {"", "k", "m", "b", "t"};
  private final DecimalFormat format = new DecimalFormat("###.#");

  @Override
  public String getFormattedValue(float value) {
    double abs = Math.abs((double) value);
    int index = 0;
    while (abs >= 1000 && index < SUFFIX.length - 1) {
      abs /= 1000;
      index++;
    }
    return (value < 0 ? "-" : "") + format.format(abs) + SUFFIX[index];
  }
}
