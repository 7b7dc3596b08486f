// Stand-in for com.github.mikephil.charting.components.Legend (MPAndroidChart 3.1, not served here):
// where the series labels are drawn and with which mark.
package com.github.mikephil.charting.components;

/**
 * Only placement and mark are stored here; no legend entries are laid out or drawn.
 */
public class Legend extends ComponentBase {
  public enum LegendHorizontalAlignment {
    LEFT, CENTER, RIGHT
  }

  public enum LegendVerticalAlignment {
    TOP, CENTER, BOTTOM
  }

  public enum LegendOrientation {
    HORIZONTAL, VERTICAL
  }

  public enum LegendForm {
    NONE, EMPTY, DEFAULT, SQUARE, CIRCLE, LINE
  }

  private LegendHorizontalAlignment horizontalAlignment = LegendHorizontalAlignment.LEFT;
  private LegendVerticalAlignment verticalAlignment = LegendVerticalAlignment.BOTTOM;
  private LegendOrientation orientation = LegendOrientation.HORIZONTAL;
  private LegendForm form = LegendForm.SQUARE;

  public LegendHorizontalAlignment getHorizontalAlignment() {
    return horizontalAlignment;
  }

  public void setHorizontalAlignment(LegendHorizontalAlignment value) {
    horizontalAlignment = value;
  }

  public LegendVerticalAlignment getVerticalAlignment() {
    return verticalAlignment;
  }

  public void setVerticalAlignment(LegendVerticalAlignment value) {
    verticalAlignment = value;
  }

  public LegendOrientation getOrientation() {
    return orientation;
  }

  public void setOrientation(LegendOrientation value) {
    orientation = value;
  }

  public LegendForm getForm() {
    return form;
  }

  public void setForm(LegendForm value) {
    form = value;
  }
}
