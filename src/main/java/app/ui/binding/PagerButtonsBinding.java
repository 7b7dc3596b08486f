/*
 * Gives typed access to the nine child views of the pager_buttons layout, which is rooted in a
 * RelativeLayout. inflate builds the layout and hands its root to bind. bind finds each child by
 * id in a fixed order and constructs the binding only when all nine exist; the first absent child
 * raises a NullPointerException naming its id. Several of these ids, such as included_row and
 * category_circular_progress, are also read by StepperPagerBinding, where they are bound to
 * different view types.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixretec.ixretec.R;
import com.ixretec.ixretec.view.NonSwipeableViewPager;
import com.google.android.material.button.MaterialButton;

/**
 * UI Binding class for pager_buttons.xml layout.
 * This class provides type-safe access to UI elements defined in the XML layout.
 */
public final class PagerButtonsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton positiveButton;

  @NonNull
  public final MaterialButton negativeButton;

  @NonNull
  public final LinearLayout topDownPadding;

  /**
   * A NonSwipeableViewPager found under included_row, not a nested binding.
   */
  @NonNull
  public final NonSwipeableViewPager includedRow;

  @NonNull
  public final TextView buttonText;

  /**
   * A plain Button found under the id button; buttonText comes from the separate id button_text.
   */
  @NonNull
  public final Button button;

  @NonNull
  public final ProgressBar categoryCircularProgress;

  @NonNull
  public final Button legacyTextArrow;

  /**
   * A ConstraintLayout Group found under the id group.
   */
  @NonNull
  public final Group group;

  private PagerButtonsBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton positiveButton, @NonNull MaterialButton negativeButton,
      @NonNull LinearLayout topDownPadding, @NonNull NonSwipeableViewPager includedRow,
      @NonNull TextView buttonText, @NonNull Button button,
      @NonNull ProgressBar categoryCircularProgress, @NonNull Button legacyTextArrow,
      @NonNull Group group) {
    this.rootView = rootView;
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
    this.topDownPadding = topDownPadding;
    this.includedRow = includedRow;
    this.buttonText = buttonText;
    this.button = button;
    this.categoryCircularProgress = categoryCircularProgress;
    this.legacyTextArrow = legacyTextArrow;
    this.group = group;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerButtonsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out past the return with id left on the missing view; if button is
    // absent, the message names R.id.button.
    missingId: {
      id = R.id.positive_button;
      MaterialButton positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.negative_button;
      MaterialButton negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.top_down_padding;
      LinearLayout topDownPadding = ViewBindings.findChildViewById(rootView, id);
      if (topDownPadding == null) {
        break missingId;
      }

      id = R.id.included_row;
      NonSwipeableViewPager includedRow = ViewBindings.findChildViewById(rootView, id);
      if (includedRow == null) {
        break missingId;
      }

      id = R.id.button_text;
      TextView buttonText = ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.category_circular_progress;
      ProgressBar categoryCircularProgress = ViewBindings.findChildViewById(rootView, id);
      if (categoryCircularProgress == null) {
        break missingId;
      }

      id = R.id.legacy_text_arrow;
      Button legacyTextArrow = ViewBindings.findChildViewById(rootView, id);
      if (legacyTextArrow == null) {
        break missingId;
      }

      id = R.id.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new PagerButtonsBinding((RelativeLayout) rootView, positiveButton, negativeButton,
          topDownPadding, includedRow, buttonText, button, categoryCircularProgress,
          legacyTextArrow, group);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates pager_buttons without attaching, then adds it to parent only when attachToParent is
   * true, in which case parent must be non-null.
   */
  @NonNull
  public static PagerButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent supply the layout params while still
    // returning the layout root that bind needs.
    View root = inflater.inflate(R.layout.pager_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
