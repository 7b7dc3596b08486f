/*
 * Binds a layout whose root is a CoordinatorLayout holding a ComposeView, and gives typed access
 * to both. bind casts the given root, looks up the compose_view child and builds the holder. The
 * same root object serves as getRoot() and as rootContainer.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixretec.ixretec.R;

public final class ComposeHostBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout rootContainer;

  @NonNull
  public final ComposeView composeView;

  private ComposeHostBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout rootContainer, @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.rootContainer = rootContainer;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComposeHostBinding bind(@NonNull View rootView) {
    // findChildViewById searches below the root and never returns the root itself, so the
    // container comes from this cast. A root of another type throws ClassCastException here,
    // before the child lookup runs.
    CoordinatorLayout rootContainer = (CoordinatorLayout) rootView;

    int id = R.id.compose_view;
    ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
    if (composeView == null) {
      // getResourceName turns the int id into its full resource name, so the exception message
      // names the view that was not found.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ComposeHostBinding((CoordinatorLayout) rootView, rootContainer, composeView);
  }
}
