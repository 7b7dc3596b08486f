// Stand-in for com.github.mikephil.charting.charts.HorizontalBarChart (MPAndroidChart 3.1, not
// served here): a BarChart whose x axis runs up the left side and whose bars grow to the right.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

public class HorizontalBarChart extends BarChart {
  public HorizontalBarChart(Context context) {
    super(context);
  }

  public HorizontalBarChart(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public HorizontalBarChart(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  protected boolean isHorizontal() {
    return true;
  }
}
