/*
 * Wraps an existing view tree whose children are a title text, a refresh icon and a circular
 * progress indicator. With no inflate method here, the caller builds the tree elsewhere and passes
 * its root to bind. bind checks the three ids in order and throws on the first one missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixretec.ixretec.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class LoadingIndicatorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  /**
   * Found under the refresh_icon id.
   */
  @NonNull
  public final ImageView icon;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  private LoadingIndicatorBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title,
      @NonNull ImageView icon, @NonNull CircularProgressIndicator progressIndicator) {
    this.rootView = rootView;
    this.title = title;
    this.icon = icon;
    this.progressIndicator = progressIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Never inflates. rootView must already contain all three ids beneath it, since the root itself
   * is not searched.
   */
  @NonNull
  public static LoadingIndicatorBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.loading_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.refresh_icon;
      ImageView refreshIcon = ViewBindings.findChildViewById(rootView, id);
      if (refreshIcon == null) {
        break missingId;
      }

      id = R.id.progress_indicator;
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type throws ClassCastException once all
      // three children are found.
      return new LoadingIndicatorBinding((ConstraintLayout) rootView, title, refreshIcon,
          progressIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
