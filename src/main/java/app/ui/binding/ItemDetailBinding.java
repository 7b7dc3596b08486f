/*
 * Binds an item detail layout built on a ConstraintLayout. bind checks twelve children in turn
 * (two barriers, three buttons, four texts, two groups and a footer text) and throws a
 * NullPointerException naming the first id it cannot find. The constructor stores those twelve and
 * also looks up five further texts itself. bind never checks those five, so a layout without them
 * leaves the matching fields null. inflate creates the tree from R.layout.item_detail and then
 * goes through bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixretec.ixretec.R;

public final class ItemDetailBinding implements ViewBinding {

  /**
   * This field is filled in the constructor, not in bind. It holds null when the layout has no
   * time_left view, and the same holds for the four fields after it.
   */
  @NonNull
  public final TextView timeLeft;

  @NonNull
  public final TextView deadlineExpired;

  @NonNull
  public final TextView statusOpen;

  @NonNull
  public final TextView statusOngoing;

  @NonNull
  public final TextView periodOngoing;
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierBottom;

  @NonNull
  public final Barrier barrierTop;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final Group firstGroup;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final Group secondGroup;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final Button thirdButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  private ItemDetailBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final Barrier barrierBottom, @NonNull final Barrier barrierTop,
      @NonNull final Button firstButton, @NonNull final Button secondButton,
      @NonNull final Button thirdButton, @NonNull final TextView titleText,
      @NonNull final TextView subtitleText, @NonNull final TextView valueText,
      @NonNull final TextView statusText, @NonNull final Group firstGroup,
      @NonNull final Group secondGroup, @NonNull final TextView footerText) {
    this.rootView = rootView;
    // These five lookups run on the root already cast to ConstraintLayout. Their results are
    // assigned without any null check, so no exception is raised for them.
    this.timeLeft = ViewBindings.findChildViewById(rootView, R.id.time_left);
    this.deadlineExpired = ViewBindings.findChildViewById(rootView, R.id.deadline_expired);
    this.statusOpen = ViewBindings.findChildViewById(rootView, R.id.status_open);
    this.statusOngoing = ViewBindings.findChildViewById(rootView, R.id.status_ongoing);
    this.periodOngoing = ViewBindings.findChildViewById(rootView, R.id.period_ongoing);
    this.barrierBottom = barrierBottom;
    this.barrierTop = barrierTop;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.statusText = statusText;
    this.firstGroup = firstGroup;
    this.secondGroup = secondGroup;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // parent is passed for layout params only. Attaching is done afterwards, so bind receives the
    // item's own root and not the parent.
    final View root = inflater.inflate(R.layout.item_detail, parent, false);
    // When this is true, parent must be non-null, because addView is called on it unguarded.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailBinding bind(@NonNull final View rootView) {
    // id tracks the view being looked up so a failure can report its resource name.
    int id;
    missingId: {
      // Barriers and groups are ConstraintLayout helpers, yet they are found by id like any other
      // child. They are required just the same and are checked before the buttons and texts.
      id = R.id.barrier_bottom;
      final Barrier barrierBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierBottom == null) {
        break missingId;
      }

      id = R.id.barrier_top;
      final Barrier barrierTop = ViewBindings.findChildViewById(rootView, id);
      if (barrierTop == null) {
        break missingId;
      }

      id = R.id.first_button;
      final Button firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.second_button;
      final Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.third_button;
      final Button thirdButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      id = R.id.title_text;
      final TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      final TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.value_text;
      final TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.status_text;
      final TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.first_group;
      final Group firstGroup = ViewBindings.findChildViewById(rootView, id);
      if (firstGroup == null) {
        break missingId;
      }

      id = R.id.second_group;
      final Group secondGroup = ViewBindings.findChildViewById(rootView, id);
      if (secondGroup == null) {
        break missingId;
      }

      id = R.id.footer_text;
      final TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. The constructor is called only here, so the
      // five extra lookups run only once all twelve required views exist.
      return new ItemDetailBinding((ConstraintLayout) rootView, barrierBottom, barrierTop,
          firstButton, secondButton, thirdButton, titleText, subtitleText, valueText, statusText,
          firstGroup, secondGroup, footerText);
    }
    // id still holds the last value assigned before the break. For example, if only the footer
    // text is absent, the name of R.id.footer_text is reported.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
