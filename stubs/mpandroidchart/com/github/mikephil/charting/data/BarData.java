// Stand-in for com.github.mikephil.charting.data.BarData (MPAndroidChart 3.1, not served here): the
// series of a bar chart, the bar width, how values are labelled, and grouping of the series' bars.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.Arrays;
import java.util.List;

public class BarData {
  private final List<BarDataSet> dataSets;
  private float barWidth = 0.85f;
  private int valueTextColor = Color.BLACK;
  private float valueTextSize = 9f;
  private ValueFormatter valueFormatter;
  private boolean drawValues = true;

  public BarData(BarDataSet... dataSets) {
    this.dataSets = Arrays.asList(dataSets);
  }

  public List<BarDataSet> getDataSets() {
    return dataSets;
  }

  public BarDataSet getDataSetByIndex(int index) {
    return dataSets.get(index);
  }

  public int getDataSetCount() {
    return dataSets.size();
  }

  /** Number of entries of all series together. */
  public int getEntryCount() {
    int count = 0;
    for (BarDataSet set : dataSets) {
      count += set.getEntryCount();
    }
    return count;
  }

  public float getBarWidth() {
    return barWidth;
  }

  public void setBarWidth(float barWidth) {
    this.barWidth = barWidth;
  }

  public int getValueTextColor() {
    return valueTextColor;
  }

  public void setValueTextColor(int color) {
    valueTextColor = color;
  }

  public float getValueTextSize() {
    return valueTextSize;
  }

  public void setValueTextSize(float size) {
    valueTextSize = size;
  }

  public ValueFormatter getValueFormatter() {
    return valueFormatter;
  }

  public void setValueFormatter(ValueFormatter formatter) {
    valueFormatter = formatter;
  }

  public boolean isDrawValuesEnabled() {
    return drawValues;
  }

  public void setDrawValues(boolean enabled) {
    drawValues = enabled;
  }

  /**
   * Places the i-th bar of every series side by side in group i. Groups follow each other from
   * fromX, each one groupSpace + series count x (barWidth + barSpace) wide; inside a group the
   * series keep their order.
   */
  public void groupBars(float fromX, float groupSpace, float barSpace) {
    if (dataSets.size() <= 1) {
      throw new RuntimeException("BarData needs to hold at least 2 BarDataSets to allow grouping.");
    }
    int maxEntryCount = 0;
    for (BarDataSet set : dataSets) {
      maxEntryCount = Math.max(maxEntryCount, set.getEntryCount());
    }
    float groupWidth = getGroupWidth(groupSpace, barSpace);
    for (int i = 0; i < maxEntryCount; i++) {
      float x = fromX + i * groupWidth + groupSpace / 2f;
      for (BarDataSet set : dataSets) {
        x += barSpace / 2f + barWidth / 2f;
        if (i < set.getEntryCount()) {
          set.getEntryForIndex(i).setX(x);
        }
        x += barWidth / 2f + barSpace / 2f;
      }
    }
  }

  public float getGroupWidth(float groupSpace, float barSpace) {
    return dataSets.size() * (barWidth + barSpace) + groupSpace;
  }

  public float getXMin() {
    float min = Float.MAX_VALUE;
    for (BarDataSet set : dataSets) {
      for (BarEntry e : set.getEntries()) {
        min = Math.min(min, e.getX());
      }
    }
    return min == Float.MAX_VALUE ? 0f : min;
  }

  public float getXMax() {
    float max = -Float.MAX_VALUE;
    for (BarDataSet set : dataSets) {
      for (BarEntry e : set.getEntries()) {
        max = Math.max(max, e.getX());
      }
    }
    return max == -Float.MAX_VALUE ? 0f : max;
  }

  public float getYMax() {
    float max = 0f;
    for (BarDataSet set : dataSets) {
      for (BarEntry e : set.getEntries()) {
        max = Math.max(max, e.getY());
      }
    }
    return max;
  }
}
