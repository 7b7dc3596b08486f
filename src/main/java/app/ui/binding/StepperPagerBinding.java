/*
 * Gives typed access to the ten child views of the stepper_pager layout, which is rooted in a
 * ConstraintLayout. inflate builds the layout and passes its root to bind. bind finds each child
 * by id in a fixed order and builds the binding only when all ten exist; otherwise it throws a
 * NullPointerException that names the first missing id. Most fields are named differently from the
 * ids they are read from, so bind is the reference for which view each field holds. Several ids
 * are shared with PagerButtonsBinding but are bound here to other view types.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ixretec.ixretec.R;
import com.ixretec.ixretec.view.ProgressStepper;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * UI Binding class for stepper_pager.xml layout.
 * This class provides type-safe access to UI elements defined in the XML layout.
 */
public final class StepperPagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Read from the id positive_button.
   */
  @NonNull
  public final MaterialButton positiveAction;

  /**
   * Read from the id top_down_padding.
   */
  @NonNull
  public final LinearLayout modalMessageLayouts;

  /**
   * A ViewPager2 read from included_row; the same id is bound as a NonSwipeableViewPager in
   * PagerButtonsBinding.
   */
  @NonNull
  public final ViewPager2 includedRow;

  /**
   * Read from the id button_text.
   */
  @NonNull
  public final TextView includedRowTitle;

  /**
   * Read from the id previous_tiny_progress_positive_button_padded.
   */
  @NonNull
  public final FrameLayout previousTinyProgressPositiveButtonPadded;

  /**
   * Read from the id button.
   */
  @NonNull
  public final Button includedRowButton;

  /**
   * A CircularProgressIndicator read from category_circular_progress, which PagerButtonsBinding
   * binds as a ProgressBar.
   */
  @NonNull
  public final CircularProgressIndicator contentContactsNoResultsProgressTitle;

  @NonNull
  public final NestedScrollView includedNavigationScreens;

  /**
   * A ProgressStepper read from progress_stepper, not a nested binding.
   */
  @NonNull
  public final ProgressStepper includedHeader;

  /**
   * A Button read from the id legacy_text_arrow.
   */
  @NonNull
  public final Button includedContentAttachmentName;

  private StepperPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton positiveAction, @NonNull LinearLayout modalMessageLayouts,
      @NonNull ViewPager2 includedRow, @NonNull TextView includedRowTitle,
      @NonNull FrameLayout previousTinyProgressPositiveButtonPadded,
      @NonNull Button includedRowButton,
      @NonNull CircularProgressIndicator contentContactsNoResultsProgressTitle,
      @NonNull NestedScrollView includedNavigationScreens,
      @NonNull ProgressStepper includedHeader, @NonNull Button includedContentAttachmentName) {
    this.rootView = rootView;
    this.positiveAction = positiveAction;
    this.modalMessageLayouts = modalMessageLayouts;
    this.includedRow = includedRow;
    this.includedRowTitle = includedRowTitle;
    this.previousTinyProgressPositiveButtonPadded = previousTinyProgressPositiveButtonPadded;
    this.includedRowButton = includedRowButton;
    this.contentContactsNoResultsProgressTitle = contentContactsNoResultsProgressTitle;
    this.includedNavigationScreens = includedNavigationScreens;
    this.includedHeader = includedHeader;
    this.includedContentAttachmentName = includedContentAttachmentName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null since addView is called on it. The
   * inflater itself never attaches, so the layout root, not parent, reaches bind.
   */
  @NonNull
  public static StepperPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stepper_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StepperPagerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out past the return with id left on that view; if the stepper is
    // absent, the message names R.id.progress_stepper.
    missingId: {
      id = R.id.positive_button;
      MaterialButton positiveAction = ViewBindings.findChildViewById(rootView, id);
      if (positiveAction == null) {
        break missingId;
      }

      id = R.id.top_down_padding;
      LinearLayout modalMessageLayouts = ViewBindings.findChildViewById(rootView, id);
      if (modalMessageLayouts == null) {
        break missingId;
      }

      id = R.id.included_row;
      ViewPager2 includedRow = ViewBindings.findChildViewById(rootView, id);
      if (includedRow == null) {
        break missingId;
      }

      id = R.id.button_text;
      TextView includedRowTitle = ViewBindings.findChildViewById(rootView, id);
      if (includedRowTitle == null) {
        break missingId;
      }

      id = R.id.previous_tiny_progress_positive_button_padded;
      FrameLayout previousTinyProgressPositiveButtonPadded = ViewBindings.findChildViewById(rootView, id);
      if (previousTinyProgressPositiveButtonPadded == null) {
        break missingId;
      }

      id = R.id.button;
      Button includedRowButton = ViewBindings.findChildViewById(rootView, id);
      if (includedRowButton == null) {
        break missingId;
      }

      id = R.id.category_circular_progress;
      CircularProgressIndicator contentContactsNoResultsProgressTitle = ViewBindings.findChildViewById(rootView, id);
      if (contentContactsNoResultsProgressTitle == null) {
        break missingId;
      }

      id = R.id.included_navigation_screens;
      NestedScrollView includedNavigationScreens = ViewBindings.findChildViewById(rootView, id);
      if (includedNavigationScreens == null) {
        break missingId;
      }

      id = R.id.progress_stepper;
      ProgressStepper includedHeader = ViewBindings.findChildViewById(rootView, id);
      if (includedHeader == null) {
        break missingId;
      }

      id = R.id.legacy_text_arrow;
      Button includedContentAttachmentName = ViewBindings.findChildViewById(rootView, id);
      if (includedContentAttachmentName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after every
      // lookup has passed.
      return new StepperPagerBinding((ConstraintLayout) rootView, positiveAction,
          modalMessageLayouts, includedRow, includedRowTitle,
          previousTinyProgressPositiveButtonPadded, includedRowButton,
          contentContactsNoResultsProgressTitle, includedNavigationScreens, includedHeader,
          includedContentAttachmentName);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
