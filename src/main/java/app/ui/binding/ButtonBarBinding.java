/*
 * Binds a CoordinatorLayout screen that holds an app bar and a single action button. bind finds
 * the app bar's view and hands it to MaterialAppBarBinding.bind to get a nested binding, then
 * finds the button. The constructor stores both with the root. A missing id ends the lookups and
 * is reported by resource name in a NullPointerException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixretec.ixretec.R;

public final class ButtonBarBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final MaterialAppBarBinding appBar;

  private ButtonBarBinding(@NonNull final CoordinatorLayout rootView,
      @NonNull final MaterialAppBarBinding appBar, @NonNull final Button actionButton) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonBarBinding bind(@NonNull final View rootView) {
    // id tracks the view being looked up so a failure can report its resource name.
    int id;
    missingId: {
      id = R.id.app_bar;
      final View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // The nested binding is built right after its view is found and before the button lookup.
      // Anything thrown by that call therefore comes ahead of a missing-button report.
      final MaterialAppBarBinding binding_appBar = MaterialAppBarBinding.bind(appBar);

      id = R.id.action_button;
      final Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      return new ButtonBarBinding((CoordinatorLayout) rootView, binding_appBar, actionButton);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
