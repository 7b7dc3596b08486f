// Stand-in for com.github.mikephil.charting.charts.BarChart (MPAndroidChart 3.1, not served here):
// a view that holds the BarData it is given and draws it as plain bars with axis labels, a legend
// and the marker of the bar the user taps; it scrolls when only part of the x range is visible.
// Its x range fits the bars whole only when asked (fitBars); a border colour draws a frame round the bars.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the bars on a plain View, whereas the library's charts are ViewGroups through Chart;
 * layOutBars works out every bar rectangle again from the current size, axes and animation phase
 * before each draw, tap and getBarBounds call.
 */
public class BarChart extends View {
  private BarData data;
  private final XAxis xAxis = new XAxis();
  private final YAxis axisLeft = new YAxis();
  private final YAxis axisRight = new YAxis();
  private final Legend legend = new Legend();
  private Description description = new Description();
  private MarkerView marker;
  private boolean highlightPerDragEnabled = true;
  private boolean scaleEnabled = true;
  private boolean drawGridBackground;
  private int borderColor;
  private float extraRightOffset;
  private boolean fitBars;
  private float visibleXRangeMinimum = Float.NaN;
  private float visibleXRangeMaximum = Float.NaN;
  private float viewportLeft = Float.NEGATIVE_INFINITY;
  private float phase = 1f;
  private OnChartValueSelectedListener selectionListener;
  private Highlight highlighted;
  private BarEntry highlightedEntry;

  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final RectF content = new RectF();
  private final List<DrawnBar> drawnBars = new ArrayList<>();
  private float downX;
  private float downY;
  private float lastX;
  private float lastY;
  private boolean dragging;

  /** A bar as last drawn, for finding the one a touch hits. */
  private static final class DrawnBar {
    final RectF rect;
    final BarEntry entry;
    final int dataSetIndex;

    DrawnBar(RectF rect, BarEntry entry, int dataSetIndex) {
      this.rect = rect;
      this.entry = entry;
      this.dataSetIndex = dataSetIndex;
    }
  }

  public BarChart(Context context) {
    this(context, null);
  }

  public BarChart(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public BarChart(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  /** True when x runs along the vertical side and the bars grow to the right. */
  protected boolean isHorizontal() {
    return false;
  }

  public BarData getData() {
    return data;
  }

  public void setData(BarData data) {
    this.data = data;
    highlighted = null;
    highlightedEntry = null;
    invalidate();
  }

  public XAxis getXAxis() {
    return xAxis;
  }

  public YAxis getAxisLeft() {
    return axisLeft;
  }

  public YAxis getAxisRight() {
    return axisRight;
  }

  public Legend getLegend() {
    return legend;
  }

  public Description getDescription() {
    return description;
  }

  public void setDescription(Description description) {
    this.description = description;
  }

  public MarkerView getMarker() {
    return marker;
  }

  public void setMarker(MarkerView marker) {
    this.marker = marker;
  }

  public boolean isHighlightPerDragEnabled() {
    return highlightPerDragEnabled;
  }

  /**
   * The flag is stored but never read here, so a drag only scrolls; in the library, with it on,
   * dragging across a chart that isn't zoomed moves the highlight along under the finger.
   */
  public void setHighlightPerDragEnabled(boolean enabled) {
    highlightPerDragEnabled = enabled;
  }

  public boolean isScaleEnabled() {
    return scaleEnabled;
  }

  public void setScaleEnabled(boolean enabled) {
    scaleEnabled = enabled;
  }

  /** The stand-in doesn't zoom, pinched or otherwise (the app turns pinch zoom off). */
  public void setPinchZoom(boolean enabled) {
  }

  public void setDrawGridBackground(boolean enabled) {
    drawGridBackground = enabled;
  }

  public void setBorderColor(int color) {
    borderColor = color;
  }

  public float getExtraRightOffset() {
    return extraRightOffset;
  }

  public void setExtraRightOffset(float offset) {
    extraRightOffset = offset;
  }

  public void setFitBars(boolean enabled) {
    fitBars = enabled;
  }

  public void setVisibleXRangeMinimum(float minXRange) {
    visibleXRangeMinimum = minXRange;
  }

  public void setVisibleXRangeMaximum(float maxXRange) {
    visibleXRangeMaximum = maxXRange;
  }

  public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
    selectionListener = listener;
  }

  /** Grows the bars from nothing to their values over the longer of the two durations. */
  public void animateXY(int durationMillisX, int durationMillisY) {
    // Only the bar heights grow here, with one phase; the library runs separate x and y phases,
    // each over its own duration, and the x phase brings the bars in from left to right.
    ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    animator.setDuration(Math.max(durationMillisX, durationMillisY));
    animator.addUpdateListener(animation -> {
      phase = (float) animation.getAnimatedValue();
      invalidate();
    });
    animator.start();
  }

  /** Scrolls so that the visible x range starts at xValue (as far as the data allows). */
  public void moveViewToAnimated(float xValue, float yValue, YAxis.AxisDependency axis, long duration) {
    // yValue, axis and duration are ignored and the view jumps at once, unlike the library, which
    // moves there over the given duration and also centres yValue on the chosen axis.
    viewportLeft = xValue;
    invalidate();
  }

  private float xMin() {
    float min = xAxis.getAxisMinimum();
    return Float.isNaN(min) ? data.getXMin() - (fitBars ? data.getBarWidth() / 2f : 0f) : min;
  }

  private float xMax() {
    float max = xAxis.getAxisMaximum();
    return Float.isNaN(max) ? data.getXMax() + (fitBars ? data.getBarWidth() / 2f : 0f) : max;
  }

  private float visibleRange() {
    float range = xMax() - xMin();
    if (!Float.isNaN(visibleXRangeMaximum)) {
      range = Math.min(range, visibleXRangeMaximum);
    }
    if (!Float.isNaN(visibleXRangeMinimum)) {
      range = Math.max(range, visibleXRangeMinimum);
    }
    return range <= 0f ? 1f : range;
  }

  private float visibleLeft() {
    float max = Math.max(xMin(), xMax() - visibleRange());
    return Math.max(xMin(), Math.min(viewportLeft, max));
  }

  private float yMin() {
    float min = axisLeft.getAxisMinimum();
    return Float.isNaN(min) ? 0f : min;
  }

  private float yMax() {
    float max = axisLeft.getAxisMaximum();
    if (!Float.isNaN(max)) {
      return max;
    }
    float dataMax = data.getYMax();
    return dataMax <= yMin() ? yMin() + 1f : dataMax * 1.1f;
  }

  /** The pixel of the chart point (x, y). */
  private PointF toPixel(float x, float y) {
    float xFraction = (x - visibleLeft()) / visibleRange();
    float yFraction = (y - yMin()) / (yMax() - yMin());
    if (isHorizontal()) {
      return new PointF(content.left + yFraction * content.width(), content.bottom - xFraction * content.height());
    }
    return new PointF(content.left + xFraction * content.width(), content.bottom - yFraction * content.height());
  }

  private float dp(float value) {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
  }

  private static String label(AxisBase axis, float value) {
    ValueFormatter formatter = axis.getValueFormatter();
    return formatter != null ? formatter.getAxisLabel(value, axis) : String.valueOf(Math.round(value));
  }

  /** As the library's Chart: 50dp where the layout leaves the size open (wrap_content). */
  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int size = (int) dp(50f);
    setMeasuredDimension(Math.max(getSuggestedMinimumWidth(), resolveSize(size, widthMeasureSpec)),
        Math.max(getSuggestedMinimumHeight(), resolveSize(size, heightMeasureSpec)));
  }

  /**
   * Sets the content area and the bars for the view's present size, as onDraw draws them and a tap
   * finds them (drawn or not); false when there is nothing to show.
   */
  private boolean layOutBars() {
    drawnBars.clear();
    if (data == null || data.getDataSetCount() == 0) {
      return false;
    }
    float textSize = dp(10f);
    float legendHeight = legend.isEnabled() ? textSize * 2f : 0f;
    boolean legendTop = legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP;
    content.set(getPaddingLeft() + dp(8f), getPaddingTop() + dp(8f),
        getWidth() - getPaddingRight() - dp(8f) - dp(extraRightOffset),
        getHeight() - getPaddingBottom() - dp(8f));
    if (legendTop) {
      content.top += legendHeight;
    } else {
      content.bottom -= legendHeight;
    }
    if (isHorizontal()) {
      content.left += xAxis.isEnabled() ? dp(80f) : 0f;
      content.top += axisLeft.isEnabled() ? textSize * 1.5f : 0f;
      content.bottom -= axisRight.isEnabled() ? textSize * 1.5f : 0f;
    } else {
      content.left += axisLeft.isEnabled() ? dp(40f) : 0f;
      content.right -= axisRight.isEnabled() ? dp(40f) : 0f;
      content.bottom -= xAxis.isEnabled() ? textSize * 1.5f : 0f;
    }
    if (content.width() <= 0f || content.height() <= 0f) {
      return false;
    }
    float barWidth = data.getBarWidth();
    for (int s = 0; s < data.getDataSetCount(); s++) {
      for (BarEntry entry : data.getDataSetByIndex(s).getEntries()) {
        PointF a = toPixel(entry.getX() - barWidth / 2f, yMin());
        PointF b = toPixel(entry.getX() + barWidth / 2f, yMin() + (entry.getY() - yMin()) * phase);
        RectF rect = new RectF(Math.min(a.x, b.x), Math.min(a.y, b.y), Math.max(a.x, b.x), Math.max(a.y, b.y));
        drawnBars.add(new DrawnBar(rect, entry, s));
      }
    }
    return true;
  }

  /** The bounds of the bar of [e] as laid out now (empty when it isn't shown). */
  public void getBarBounds(BarEntry e, RectF outputRect) {
    outputRect.setEmpty();
    layOutBars();
    for (DrawnBar bar : drawnBars) {
      if (bar.entry == e) {
        outputRect.set(bar.rect);
      }
    }
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (!layOutBars()) {
      return;
    }
    float textSize = dp(10f);
    float legendHeight = legend.isEnabled() ? textSize * 2f : 0f;
    boolean legendTop = legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP;
    paint.setTextSize(textSize);

    if (drawGridBackground) {
      paint.setStyle(Paint.Style.FILL);
      paint.setColor(0xFFF0F0F0);
      canvas.drawRect(content, paint);
    }
    // Here any non-zero colour draws the frame; in the library a border is drawn only after
    // setDrawBorders(true), and setting the colour alone draws nothing.
    if (borderColor != 0) {
      paint.setStyle(Paint.Style.STROKE);
      paint.setColor(borderColor);
      canvas.drawRect(content, paint);
    }
    drawValueAxis(canvas, axisLeft, true);
    drawValueAxis(canvas, axisRight, false);
    drawXAxis(canvas);

    int save = canvas.save();
    canvas.clipRect(content);
    for (DrawnBar bar : drawnBars) {
      BarDataSet set = data.getDataSetByIndex(bar.dataSetIndex);
      BarEntry entry = bar.entry;
      RectF rect = bar.rect;
      boolean selected = entry == highlightedEntry;
      paint.setStyle(Paint.Style.FILL);
      paint.setColor(selected ? set.getHighLightColor() : set.getColor());
      canvas.drawRect(rect, paint);
      if (data.isDrawValuesEnabled()) {
        ValueFormatter formatter = data.getValueFormatter();
        String text = formatter != null ? formatter.getBarLabel(entry) : String.valueOf(entry.getY());
        paint.setColor(data.getValueTextColor());
        paint.setTextSize(dp(data.getValueTextSize()));
        if (isHorizontal()) {
          paint.setTextAlign(Paint.Align.LEFT);
          canvas.drawText(text, rect.right + dp(4f), rect.centerY() + paint.getTextSize() / 3f, paint);
        } else {
          paint.setTextAlign(Paint.Align.CENTER);
          canvas.drawText(text, rect.centerX(), rect.top - dp(2f), paint);
        }
        paint.setTextSize(textSize);
      }
    }
    canvas.restoreToCount(save);

    if (legend.isEnabled()) {
      drawLegend(canvas, legendTop ? getPaddingTop() + legendHeight * 0.75f : getHeight() - getPaddingBottom() - legendHeight * 0.25f);
    }
    if (description != null && description.isEnabled() && description.getText() != null) {
      paint.setStyle(Paint.Style.FILL);
      paint.setColor(description.getTextColor());
      paint.setTextAlign(Paint.Align.RIGHT);
      canvas.drawText(description.getText(), content.right, content.bottom - dp(4f), paint);
    }
    if (marker != null && highlightedEntry != null) {
      PointF top = toPixel(highlightedEntry.getX(), highlightedEntry.getY());
      marker.draw(canvas, top.x, top.y);
    }
  }

  /** The value (y) axis: labels, its line and, when asked for, the grid lines across the bars. */
  private void drawValueAxis(Canvas canvas, YAxis axis, boolean left) {
    if (!axis.isEnabled()) {
      return;
    }
    int count = Math.max(2, Math.min(axis.getLabelCount(), 10));
    float step = (yMax() - yMin()) / (count - 1);
    float granularity = axis.getGranularity();
    if (granularity > 0f && step < granularity) {
      step = granularity;
    }
    paint.setStyle(Paint.Style.FILL);
    for (float value = yMin(); value <= yMax() + step / 1000f; value += step) {
      PointF p = toPixel(visibleLeft(), value);
      paint.setColor(axis.getTextColor());
      String text = label(axis, value);
      if (isHorizontal()) {
        paint.setTextAlign(Paint.Align.CENTER);
        float y = left ? content.top - dp(4f) : content.bottom + paint.getTextSize() * 1.2f;
        canvas.drawText(text, p.x, y, paint);
      } else {
        paint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float x = left ? content.left - dp(4f) : content.right + dp(4f);
        canvas.drawText(text, x, p.y + paint.getTextSize() / 3f, paint);
      }
      if (axis.isDrawGridLinesEnabled()) {
        paint.setColor(axis.getAxisLineColor());
        paint.setPathEffect(axis.getGridDashPathEffect());
        if (isHorizontal()) {
          canvas.drawLine(p.x, content.top, p.x, content.bottom, paint);
        } else {
          canvas.drawLine(content.left, p.y, content.right, p.y, paint);
        }
        paint.setPathEffect(null);
      }
    }
    if (axis.isDrawAxisLineEnabled()) {
      paint.setColor(axis.getAxisLineColor());
      if (isHorizontal()) {
        float y = left ? content.top : content.bottom;
        canvas.drawLine(content.left, y, content.right, y, paint);
      } else {
        float x = left ? content.left : content.right;
        canvas.drawLine(x, content.top, x, content.bottom, paint);
      }
    }
  }

  /** The x axis: one label per granularity step, centred between steps when asked to. */
  private void drawXAxis(Canvas canvas) {
    if (!xAxis.isEnabled()) {
      return;
    }
    float granularity = xAxis.getGranularity() > 0f ? xAxis.getGranularity() : 1f;
    float left = visibleLeft();
    float right = left + visibleRange();
    float offset = xAxis.isCenterAxisLabelsEnabled() ? granularity / 2f : 0f;
    paint.setStyle(Paint.Style.FILL);
    for (float value = (float) Math.ceil(xMin() / granularity) * granularity; value <= xMax(); value += granularity) {
      float at = value + offset;
      if (at < left || at > right) {
        continue;
      }
      PointF p = toPixel(at, yMin());
      paint.setColor(xAxis.getTextColor());
      String text = label(xAxis, value);
      if (isHorizontal()) {
        paint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(text, content.left - dp(4f), p.y + paint.getTextSize() / 3f, paint);
      } else {
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, p.x, content.bottom + paint.getTextSize() * 1.2f, paint);
      }
      if (xAxis.isDrawGridLinesEnabled()) {
        paint.setColor(xAxis.getAxisLineColor());
        if (isHorizontal()) {
          canvas.drawLine(content.left, p.y, content.right, p.y, paint);
        } else {
          canvas.drawLine(p.x, content.top, p.x, content.bottom, paint);
        }
      }
    }
    if (xAxis.isDrawAxisLineEnabled()) {
      paint.setColor(xAxis.getAxisLineColor());
      if (isHorizontal()) {
        canvas.drawLine(content.left, content.top, content.left, content.bottom, paint);
      } else {
        canvas.drawLine(content.left, content.bottom, content.right, content.bottom, paint);
      }
    }
  }

  /** One mark in the set's colour and its label per data set, in a row. */
  private void drawLegend(Canvas canvas, float baseline) {
    float size = paint.getTextSize();
    float total = 0f;
    for (BarDataSet set : data.getDataSets()) {
      total += size * 1.5f + paint.measureText(set.getLabel() == null ? "" : set.getLabel()) + size;
    }
    float x;
    switch (legend.getHorizontalAlignment()) {
      case CENTER:
        x = (getWidth() - total) / 2f;
        break;
      case RIGHT:
        x = getWidth() - getPaddingRight() - total;
        break;
      default:
        x = getPaddingLeft();
        break;
    }
    paint.setStyle(Paint.Style.FILL);
    paint.setTextAlign(Paint.Align.LEFT);
    for (BarDataSet set : data.getDataSets()) {
      paint.setColor(set.getColor());
      if (legend.getForm() == Legend.LegendForm.CIRCLE) {
        canvas.drawCircle(x + size / 2f, baseline - size / 3f, size / 2f, paint);
      } else if (legend.getForm() != Legend.LegendForm.NONE && legend.getForm() != Legend.LegendForm.EMPTY) {
        canvas.drawRect(x, baseline - size * 0.8f, x + size, baseline + size * 0.2f, paint);
      }
      x += size * 1.5f;
      paint.setColor(legend.getTextColor());
      String text = set.getLabel() == null ? "" : set.getLabel();
      canvas.drawText(text, x, baseline, paint);
      x += paint.measureText(text) + size;
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (data == null) {
      return super.onTouchEvent(event);
    }
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        downX = lastX = event.getX();
        downY = lastY = event.getY();
        dragging = false;
        return true;
      case MotionEvent.ACTION_MOVE:
        int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        if (Math.abs(event.getX() - downX) > slop || Math.abs(event.getY() - downY) > slop) {
          dragging = true;
        }
        if (dragging && visibleRange() < xMax() - xMin()) {
          float pixels = isHorizontal() ? -(event.getY() - lastY) : event.getX() - lastX;
          float span = isHorizontal() ? content.height() : content.width();
          if (span > 0f) {
            viewportLeft = visibleLeft() - pixels / span * visibleRange();
            getParent().requestDisallowInterceptTouchEvent(true);
            invalidate();
          }
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
      case MotionEvent.ACTION_UP:
        if (!dragging) {
          highlightAt(event.getX(), event.getY());
          performClick();
        }
        return true;
      default:
        return super.onTouchEvent(event);
    }
  }

  @Override
  public boolean performClick() {
    return super.performClick();
  }

  /** Selects the bar at the pixel (x, y), or clears the selection when no selectable bar is there. */
  private void highlightAt(float x, float y) {
    layOutBars();
    DrawnBar hit = null;
    for (DrawnBar bar : drawnBars) {
      if (bar.rect.contains(x, y) && data.getDataSetByIndex(bar.dataSetIndex).isHighlightEnabled()) {
        hit = bar;
      }
    }
    if (hit == null || hit.entry == highlightedEntry) {
      highlighted = null;
      highlightedEntry = null;
      if (selectionListener != null) {
        selectionListener.onNothingSelected();
      }
    } else {
      highlighted = new Highlight(hit.entry.getX(), hit.entry.getY());
      highlightedEntry = hit.entry;
      if (marker != null) {
        marker.refreshContent(hit.entry, highlighted);
      }
      if (selectionListener != null) {
        selectionListener.onValueSelected(hit.entry, highlighted);
      }
    }
    invalidate();
  }
}
