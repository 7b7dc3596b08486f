// Stand-in for com.github.mikephil.charting.components.Description (MPAndroidChart 3.1, not served
// here): a text drawn in a corner of the chart.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
  private String text = "";

  public String getText() {
    return text;
  }

  public void setText(String text) {
    this.text = text;
  }
}
