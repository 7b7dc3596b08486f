/*
 * Binds a CoordinatorLayout screen made of an app bar and a ComposeView that hosts Compose
 * content. bind finds the app bar view and wraps it in a nested MaterialAppBarBinding, then finds
 * the ComposeView. The first null lookup aborts, and that id's resource name goes into a
 * NullPointerException.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixretec.ixretec.R;

public final class ComposeScreenBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialAppBarBinding appBar;

  @NonNull
  public final ComposeView composeView;

  private ComposeScreenBinding(@NonNull final CoordinatorLayout rootView,
      @NonNull final MaterialAppBarBinding appBar, @NonNull final ComposeView composeView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComposeScreenBinding bind(@NonNull final View rootView) {
    // id tracks the view being looked up so a failure can report its resource name.
    int id;
    missingId: {
      id = R.id.app_bar;
      final View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // The app bar's nested binding is created before the ComposeView is checked, so its own
      // lookups run first.
      final MaterialAppBarBinding binding_appBar = MaterialAppBarBinding.bind(appBar);

      id = R.id.compose_view;
      final ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // The root is cast, not checked. A root that is not a CoordinatorLayout fails here with
      // ClassCastException, after both children were found.
      return new ComposeScreenBinding((CoordinatorLayout) rootView, binding_appBar, composeView);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
