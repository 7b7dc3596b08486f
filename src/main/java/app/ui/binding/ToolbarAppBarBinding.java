/*
 * Wraps an existing AppBarLayout and the AppCompat Toolbar inside it under the id toolbar_2,
 * offering bind only. The root is cast before the lookup and stored twice, as appBar and as the
 * private root.
 */
package app.ui.binding;

import com.ixretec.ixretec.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

public final class ToolbarAppBarBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Toolbar toolbar;

  private ToolbarAppBarBinding(@NonNull final AppBarLayout rootView,
      @NonNull final AppBarLayout appBar, @NonNull final Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarAppBarBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id.
    int id;
    missingId: {
      AppBarLayout appBar = (AppBarLayout) rootView;

      // This binding uses toolbar_2 and the AppCompat Toolbar type, where MaterialAppBarBinding
      // uses toolbar and MaterialToolbar. A tree holding only the other id fails here with that id
      // named.
      id = R.id.toolbar_2;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ToolbarAppBarBinding((AppBarLayout) rootView, appBar, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
