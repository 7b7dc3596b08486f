/*
 * Gives typed access to the views of the barrier_image layout. inflate builds the layout from
 * R.layout.barrier_image, optionally adds it to a parent, and hands the root to bind. bind looks
 * up eight required children by id and passes them to the private constructor, which also resolves
 * three more text views itself. If any of the eight is absent, bind stops at the first gap and
 * throws a NullPointerException that names the missing id. All fields are final, so a binding
 * describes one inflated tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixretec.ixretec.R;

/**
 * UI Binding class for barrier_image.xml layout.
 * This class provides type-safe access to UI elements defined in the XML layout.
 */
public final class BarrierImageBinding implements ViewBinding {

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final TextView subTitle;
  /**
   * The layout root, exposed through getRoot; bind obtains it by casting the view it was given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier progressThemeBackgroundBarrier;

  @NonNull
  public final LinearLayout touched;

  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextView onToggleMessage;

  @NonNull
  public final TextView offToggleMessage;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final TextView barrierProgressHistoryWeekTitle;

  private BarrierImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier progressThemeBackgroundBarrier, @NonNull LinearLayout touched,
      @NonNull View topDivider, @NonNull View bottomDivider, @NonNull TextView onToggleMessage,
      @NonNull TextView offToggleMessage, @NonNull ImageView backgroundImage,
      @NonNull TextView barrierProgressHistoryWeekTitle) {
    this.rootView = rootView;
    // These three views are found here, not in bind, so bind does not check them and their absence
    // never triggers the missing-view error.
    this.primaryText = ViewBindings.findChildViewById(rootView, R.id.primary_text);
    this.secondaryText = ViewBindings.findChildViewById(rootView, R.id.secondary_text);
    this.subTitle = ViewBindings.findChildViewById(rootView, R.id.sub_title);
    this.progressThemeBackgroundBarrier = progressThemeBackgroundBarrier;
    this.touched = touched;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.onToggleMessage = onToggleMessage;
    this.offToggleMessage = offToggleMessage;
    this.backgroundImage = backgroundImage;
    this.barrierProgressHistoryWeekTitle = barrierProgressHistoryWeekTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates barrier_image and binds it. When attachToParent is true, parent must be non-null
   * because addView is called on it.
   */
  @NonNull
  public static BarrierImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's own root rather than parent,
    // which is what bind needs; parent still supplies the layout params.
    View root = inflater.inflate(R.layout.barrier_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BarrierImageBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block and skips the return, so control reaches the
    // error path with id still set to the view that was not found. For example, if touched is
    // absent, id is R.id.touched and the message names that resource.
    missingId: {
      id = R.id.progress_theme_background_barrier;
      Barrier progressThemeBackgroundBarrier = ViewBindings.findChildViewById(rootView, id);
      if (progressThemeBackgroundBarrier == null) {
        break missingId;
      }

      id = R.id.touched;
      LinearLayout touched = ViewBindings.findChildViewById(rootView, id);
      if (touched == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.on_toggle_message;
      TextView onToggleMessage = ViewBindings.findChildViewById(rootView, id);
      if (onToggleMessage == null) {
        break missingId;
      }

      id = R.id.off_toggle_message;
      TextView offToggleMessage = ViewBindings.findChildViewById(rootView, id);
      if (offToggleMessage == null) {
        break missingId;
      }

      id = R.id.background_image;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.barrier_progress_history_week_title;
      TextView barrierProgressHistoryWeekTitle = ViewBindings.findChildViewById(rootView, id);
      if (barrierProgressHistoryWeekTitle == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new BarrierImageBinding((ConstraintLayout) rootView, progressThemeBackgroundBarrier,
          touched, topDivider, bottomDivider, onToggleMessage, offToggleMessage, backgroundImage,
          barrierProgressHistoryWeekTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
