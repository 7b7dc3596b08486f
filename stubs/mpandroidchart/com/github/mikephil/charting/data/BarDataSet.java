// Stand-in for com.github.mikephil.charting.data.BarDataSet (MPAndroidChart 3.1, not served here):
// the bars of one series, with its label and colours.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/**
 * Only entries and colours are kept here; unlike the library, no y minimum or maximum is computed
 * or updated when entries change.
 */
public class BarDataSet {
  private final List<BarEntry> entries;
  private final String label;
  private int color = Color.rgb(140, 234, 255);
  private int highLightColor = Color.BLACK;
  private boolean highlightEnabled = true;

  public BarDataSet(List<BarEntry> entries, String label) {
    this.entries = entries == null ? new ArrayList<>() : entries;
    this.label = label;
  }

  public List<BarEntry> getEntries() {
    return entries;
  }

  public BarEntry getEntryForIndex(int index) {
    return entries.get(index);
  }

  public int getEntryCount() {
    return entries.size();
  }

  public String getLabel() {
    return label;
  }

  public int getColor() {
    return color;
  }

  public void setColor(int color) {
    this.color = color;
  }

  public int getHighLightColor() {
    return highLightColor;
  }

  public void setHighLightColor(int highLightColor) {
    this.highLightColor = highLightColor;
  }

  public boolean isHighlightEnabled() {
    return highlightEnabled;
  }

  public void setHighlightEnabled(boolean highlightEnabled) {
    this.highlightEnabled = highlightEnabled;
  }
}
