/*
 * Binds an already inflated view tree whose root is a CoordinatorLayout. There is no inflate here,
 * so callers build the layout themselves and pass its root to bind. bind resolves the toolbar
 * include first, wrapping it in a ToolbarAppBarBinding, then the ComposeView, and throws a
 * NullPointerException naming the first ID it cannot find.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixretec.ixretec.R;

public final class ComposeScreenBinding2 implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The same object as the private root: bind casts the passed view once for each.
   */
  @NonNull
  public final CoordinatorLayout containerLayout;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final ToolbarAppBarBinding headerInclude;

  private ComposeScreenBinding2(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout containerLayout, @NonNull ComposeView composeView,
      @NonNull ToolbarAppBarBinding headerInclude) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.composeView = composeView;
    this.headerInclude = headerInclude;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComposeScreenBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar_include;
      View headerInclude = ViewBindings.findChildViewById(rootView, id);
      if (headerInclude == null) {
        break missingId;
      }
      // ToolbarAppBarBinding.bind resolves the views inside toolbar_include; here only the
      // include's presence is checked.
      ToolbarAppBarBinding binding_headerInclude = ToolbarAppBarBinding.bind(headerInclude);

      id = R.id.compose_content;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // containerLayout is not looked up by ID; it is the root itself, so it can never be missing.
      CoordinatorLayout containerLayout = (CoordinatorLayout) rootView;

      return new ComposeScreenBinding2((CoordinatorLayout) rootView, containerLayout, composeView,
          binding_headerInclude);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
