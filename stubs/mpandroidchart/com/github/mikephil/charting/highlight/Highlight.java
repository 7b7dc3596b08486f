// Stand-in for com.github.mikephil.charting.highlight.Highlight (MPAndroidChart 3.1, not served
// here): the bar a touch selected.
package com.github.mikephil.charting.highlight;

public class Highlight {
  private final float x;
  private final float y;

  public Highlight(float x, float y) {
    this.x = x;
    this.y = y;
  }

  public float getX() {
    return x;
  }

  public float getY() {
    return y;
  }
}
