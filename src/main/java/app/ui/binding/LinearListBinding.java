/*
 * Wraps an already inflated LinearLayout that contains a title text, a progress bar and a
 * RecyclerView. Only bind is offered, so callers inflate the view themselves. bind checks the
 * children in order and throws a NullPointerException naming the first missing ID.
 */
package app.ui.binding;

import com.ixretec.ixretec.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class LinearListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  private LinearListBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
      @NonNull LinearLayout contentLayout, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearListBinding bind(@NonNull View rootView) {
    int id;
    // Each branch out of this block leaves id set to the lookup that failed. The code after the
    // block turns it into a resource name for the message.
    missingId: {
      id = R.id.first_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // contentLayout is the root view cast, not a looked-up child. The cast comes after the title
      // lookup, so a missing first_text is reported before any ClassCastException from a root that
      // is not a LinearLayout.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.progressIndicator;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root appears twice, as rootView and as contentLayout, so both name the same
      // LinearLayout.
      return new LinearListBinding(contentLayout, titleText, contentLayout, progressBar,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
