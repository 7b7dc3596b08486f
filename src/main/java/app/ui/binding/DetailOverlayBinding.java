/*
 * Wraps a RelativeLayout that already exists, holding two divider views and five text labels found
 * by id. There is no inflate method, so callers must create the view tree elsewhere and pass its
 * root to bind. bind searches for the seven children in order and throws on the first one absent.
 * The constructor takes the dividers before the labels, an order that differs from the field
 * declarations but matches the lookups in bind.
 */
package app.ui.binding;

import com.ixretec.ixretec.R;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DetailOverlayBinding implements ViewBinding {
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextView fifthLabel;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView fourthLabel;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final TextView thirdLabel;

  @NonNull
  public final View topDivider;

  @NonNull
  private final RelativeLayout rootView;

  /**
   * Arguments are positional and five of them are TextViews, so swapping two labels still compiles
   * but binds the wrong view. Keep the call in bind matching this signature.
   */
  private DetailOverlayBinding(@NonNull final RelativeLayout rootView,
      @NonNull final View bottomDivider, @NonNull final View topDivider,
      @NonNull final TextView firstLabel, @NonNull final TextView secondLabel,
      @NonNull final TextView thirdLabel, @NonNull final TextView fourthLabel,
      @NonNull final TextView fifthLabel) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.topDivider = topDivider;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.fourthLabel = fourthLabel;
    this.fifthLabel = fifthLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailOverlayBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id.
    int id;
    // For example, if third_label is missing, bottom_divider, top_divider, first_label and
    // second_label are found first, and the exception names third_label.
    missingId: {
      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.first_label;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = R.id.second_label;
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = R.id.third_label;
      TextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = R.id.fourth_label;
      TextView fourthLabel = ViewBindings.findChildViewById(rootView, id);
      if (fourthLabel == null) {
        break missingId;
      }

      id = R.id.fifth_label;
      TextView fifthLabel = ViewBindings.findChildViewById(rootView, id);
      if (fifthLabel == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout passes every lookup and then fails here with
      // ClassCastException.
      return new DetailOverlayBinding((RelativeLayout) rootView, bottomDivider, topDivider,
          firstLabel, secondLabel, thirdLabel, fourthLabel, fifthLabel);
    }
    // The message shows the id's package:type/name form, not the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
