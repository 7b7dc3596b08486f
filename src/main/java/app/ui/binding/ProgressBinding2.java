/*
 * Binds a progress screen on a ConstraintLayout root to a linear progress indicator and four
 * texts: a title, a primary text, a secondary text and a step counter. inflate builds
 * R.layout.progress and passes the root to bind. bind looks up the five children in order and
 * either returns a complete binding or throws a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixretec.ixretec.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class ProgressBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final TextView stepCounterText;

  @NonNull
  public final TextView titleText;

  private ProgressBinding2(@NonNull final ConstraintLayout rootView,
      @NonNull final LinearProgressIndicator progressIndicator,
      @NonNull final TextView primaryText, @NonNull final TextView secondaryText,
      @NonNull final TextView stepCounterText, @NonNull final TextView titleText) {
    this.rootView = rootView;
    this.stepCounterText = stepCounterText;
    this.titleText = titleText;
    this.progressIndicator = progressIndicator;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressBinding2 inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is false so the call returns the progress root itself. parent still supplies
    // layout params, and the root is attached to it below only on request.
    final View root = inflater.inflate(R.layout.progress, parent, false);
    // With attachToParent true, parent must not be null, because addView is called on it
    // unguarded.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressBinding2 bind(@NonNull final View rootView) {
    // id tracks the view being looked up so a failure can report its resource name.
    int id;
    missingId: {
      id = R.id.progress_indicator;
      // The indicator is checked first. A layout lacking both the indicator and a text therefore
      // reports progress_indicator.
      final LinearProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.primary_text;
      final TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.secondary_text;
      final TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = R.id.step_counter_text;
      final TextView stepCounterText = ViewBindings.findChildViewById(rootView, id);
      if (stepCounterText == null) {
        break missingId;
      }

      id = R.id.title_text;
      final TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Four of these arguments are TextViews, so a swapped pair would still compile. The order
      // must match the constructor's parameters, not the order of the field assignments.
      return new ProgressBinding2((ConstraintLayout) rootView, progressIndicator, primaryText,
          secondaryText, stepCounterText, titleText);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
