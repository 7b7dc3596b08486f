// Stand-in for com.github.mikephil.charting.components.YAxis (MPAndroidChart 3.1, not served here).
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
  public enum AxisDependency {
    LEFT, RIGHT
  }
}
