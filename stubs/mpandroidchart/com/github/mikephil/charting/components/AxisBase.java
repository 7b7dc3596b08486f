// Stand-in for com.github.mikephil.charting.components.AxisBase (MPAndroidChart 3.1, not served
// here): range, label step and look of an axis.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * Axis settings are kept as plain fields here; unlike the library, nothing computes an axis range
 * from the data.
 */
public abstract class AxisBase extends ComponentBase {
  private ValueFormatter valueFormatter;
  private float granularity = 1f;
  private int axisLineColor = Color.GRAY;
  private Float axisMinimum;
  private Float axisMaximum;
  private int labelCount = 6;
  private boolean drawGridLines = true;
  private boolean drawAxisLine = true;
  private boolean centerAxisLabels;
  private DashPathEffect gridDashPathEffect;

  /**
   * This is null until set, whereas the library falls back to a default formatter.
   */
  public ValueFormatter getValueFormatter() {
    return valueFormatter;
  }

  public void setValueFormatter(ValueFormatter valueFormatter) {
    this.valueFormatter = valueFormatter;
  }

  public float getGranularity() {
    return granularity;
  }

  public void setGranularity(float granularity) {
    this.granularity = granularity;
  }

  public int getAxisLineColor() {
    return axisLineColor;
  }

  public void setAxisLineColor(int color) {
    axisLineColor = color;
  }

  /** The lowest value shown; NaN when it follows the data. */
  public float getAxisMinimum() {
    return axisMinimum == null ? Float.NaN : axisMinimum;
  }

  public void setAxisMinimum(float min) {
    axisMinimum = min;
  }

  /** The highest value shown; NaN when it follows the data. */
  public float getAxisMaximum() {
    return axisMaximum == null ? Float.NaN : axisMaximum;
  }

  public void setAxisMaximum(float max) {
    axisMaximum = max;
  }

  public int getLabelCount() {
    return labelCount;
  }

  /**
   * The count is stored as given, whereas the library clamps it to 2 through 25.
   */
  public void setLabelCount(int count) {
    labelCount = count;
  }

  public boolean isDrawGridLinesEnabled() {
    return drawGridLines;
  }

  public void setDrawGridLines(boolean enabled) {
    drawGridLines = enabled;
  }

  public boolean isDrawAxisLineEnabled() {
    return drawAxisLine;
  }

  public void setDrawAxisLine(boolean enabled) {
    drawAxisLine = enabled;
  }

  public boolean isCenterAxisLabelsEnabled() {
    return centerAxisLabels;
  }

  public void setCenterAxisLabels(boolean enabled) {
    centerAxisLabels = enabled;
  }

  public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
    gridDashPathEffect = new DashPathEffect(new float[] {lineLength, spaceLength}, phase);
  }

  public DashPathEffect getGridDashPathEffect() {
    return gridDashPathEffect;
  }
}
