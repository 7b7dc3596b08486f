/*
 * Binds a ConstraintLayout holding title, subtitle, in-person and virtual text views plus start
 * and end Guidelines. inflate builds the tree from its layout and passes it to bind. bind looks up
 * each id in order and throws with the name of the first missing one. It casts the root to
 * ConstraintLayout only when all six views are present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixretec.ixretec.R;

public final class GuidelineTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView inPersonText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView virtualText;

  /**
   * Guideline views only position siblings within the ConstraintLayout and draw nothing, yet bind
   * still requires both to be present.
   */
  @NonNull
  public final Guideline end;

  @NonNull
  public final Guideline start;

  private GuidelineTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView inPersonText, @NonNull TextView subtitleText,
      @NonNull TextView titleText, @NonNull TextView virtualText, @NonNull Guideline end,
      @NonNull Guideline start) {
    this.rootView = rootView;
    this.inPersonText = inPersonText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.virtualText = virtualText;
    this.end = end;
    this.start = start;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuidelineTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent for layout params without attaching, so the root's LayoutParams
    // match the parent type before any manual addView.
    View root = inflater.inflate(R.layout.guideline_text_map, parent, false);
    // With attachToParent true the parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuidelineTextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.in_person_text;
      TextView inPersonText = ViewBindings.findChildViewById(rootView, id);
      if (inPersonText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.virtual_text;
      TextView virtualText = ViewBindings.findChildViewById(rootView, id);
      if (virtualText == null) {
        break missingId;
      }

      // Guidelines are looked up last, so a layout missing both a text view and a guideline
      // reports the text view.
      id = R.id.end;
      Guideline end = ViewBindings.findChildViewById(rootView, id);
      if (end == null) {
        break missingId;
      }

      id = R.id.start;
      Guideline start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      return new GuidelineTextBinding((ConstraintLayout) rootView, inPersonText, subtitleText,
          titleText, virtualText, end, start);
    }
    // Example: if no view with id end exists under the root, the message ends in id/end.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
