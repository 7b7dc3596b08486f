// Stand-in for com.github.chrisbanes.photoview.PhotoView (PhotoView 2.x, not served here): an image
// view that zooms with a pinch (scale 1 to 3), pans when zoomed and reports one-finger drags.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * Zooming here scales and translates the whole view, whereas the library transforms the image
 * matrix inside the view.
 */
public class PhotoView extends AppCompatImageView {
  private static final float MINIMUM_SCALE = 1f;
  private static final float MAXIMUM_SCALE = 3f;

  private float scale = MINIMUM_SCALE;
  private OnViewDragListener dragListener;
  private boolean allowParentInterceptOnEdge = true;
  private float lastX;
  private float lastY;
  private final ScaleGestureDetector scaleDetector;

  public PhotoView(@NonNull Context context) {
    this(context, null);
  }

  public PhotoView(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public PhotoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
      @Override
      public boolean onScale(@NonNull ScaleGestureDetector detector) {
        setScale(scale * detector.getScaleFactor(), false);
        return true;
      }
    });
  }

  public float getScale() {
    return scale;
  }

  public void setScale(float scale, boolean animate) {
    // The scale is clamped to 1 through 3, whereas the library throws for a scale outside its
    // bounds.
    this.scale = Math.max(MINIMUM_SCALE, Math.min(MAXIMUM_SCALE, scale));
    if (this.scale == MINIMUM_SCALE) {
      setTranslationX(0f);
      setTranslationY(0f);
    }
    if (animate) {
      animate().scaleX(this.scale).scaleY(this.scale).start();
    } else {
      setScaleX(this.scale);
      setScaleY(this.scale);
    }
  }

  public void setOnViewDragListener(@Nullable OnViewDragListener listener) {
    dragListener = listener;
  }

  public void setAllowParentInterceptOnEdge(boolean allow) {
    allowParentInterceptOnEdge = allow;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (!isEnabled()) {
      return super.onTouchEvent(event);
    }
    scaleDetector.onTouchEvent(event);
    ViewParent parent = getParent();
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        lastX = event.getX();
        lastY = event.getY();
        if (parent != null) {
          // The parent may intercept only at scale 1, whereas the library also lets it intercept
          // when a zoomed image reaches an edge.
          parent.requestDisallowInterceptTouchEvent(!allowParentInterceptOnEdge || scale > MINIMUM_SCALE);
        }
        break;
      case MotionEvent.ACTION_MOVE:
        if (event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
          float dx = event.getX() - lastX;
          float dy = event.getY() - lastY;
          lastX = event.getX();
          lastY = event.getY();
          if (dragListener != null) {
            dragListener.onDrag(dx, dy);
          }
          if (scale > MINIMUM_SCALE) {
            setTranslationX(getTranslationX() + dx);
            setTranslationY(getTranslationY() + dy);
          }
          if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(!allowParentInterceptOnEdge || scale > MINIMUM_SCALE);
          }
        }
        break;
      default:
        break;
    }
    super.onTouchEvent(event);
    return true;
  }
}
