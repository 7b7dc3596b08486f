/*
 * Wraps an existing AppBarLayout and the MaterialToolbar found inside it under the id toolbar.
 * Only bind is offered, so the caller supplies a view that already exists. appBar and the private
 * root are the same cast object.
 */
package app.ui.binding;

import com.ixretec.ixretec.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class MaterialAppBarBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialToolbar toolbar;

  private MaterialAppBarBinding(@NonNull final AppBarLayout rootView,
      @NonNull final AppBarLayout appBar, @NonNull final MaterialToolbar toolbar) {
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
  public static MaterialAppBarBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id.
    int id;
    missingId: {
      // The cast runs first, so a root of the wrong type fails with ClassCastException before the
      // toolbar is searched. If the toolbar is missing, the message names toolbar.
      AppBarLayout appBar = (AppBarLayout) rootView;

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new MaterialAppBarBinding((AppBarLayout) rootView, appBar, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
