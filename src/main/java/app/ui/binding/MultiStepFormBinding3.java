/*
 * Binds a form screen whose CoordinatorLayout root holds an included toolbar app bar and a
 * MultiStepFormLayout. Only bind is offered, so the caller inflates and passes the root. The app
 * bar is wrapped in a nested ToolbarAppBarBinding. container is the root itself, so container and
 * getRoot return the same object. A missing child throws a NullPointerException naming its ID.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixretec.ixretec.R;
import com.ixretec.ixretec.ui.form.MultiStepFormLayout;

/** View binding con MultiStepFormLayout en CoordinatorLayout. */
public final class MultiStepFormBinding3 implements ViewBinding {
  @NonNull private final CoordinatorLayout rootView;

  @NonNull public final ToolbarAppBarBinding appbar;

  /**
   * Same object as rootView; bind assigns it from the root cast, not from an ID lookup.
   */
  @NonNull public final CoordinatorLayout container;

  @NonNull public final MultiStepFormLayout wizard;

  private MultiStepFormBinding3(@NonNull CoordinatorLayout rootView,
      @NonNull ToolbarAppBarBinding appbar, @NonNull CoordinatorLayout container,
      @NonNull MultiStepFormLayout wizard) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.container = container;
    this.wizard = wizard;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiStepFormBinding3 bind(@NonNull View rootView) {
    int id;
    missingId: {
      View viewAppbar;
      id = R.id.appbar;
      // Only the app bar's presence is checked here before ToolbarAppBarBinding.bind binds inside
      // it.
      viewAppbar = ViewBindings.findChildViewById(rootView, id);
      if (viewAppbar == null) {
        break missingId;
      }
      ToolbarAppBarBinding binding_appbar = ToolbarAppBarBinding.bind(viewAppbar);
      // No lookup and no id change here. The cast throws ClassCastException if the root is not a
      // CoordinatorLayout.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      MultiStepFormLayout wizard;
      id = R.id.wizard;
      wizard = ViewBindings.findChildViewById(rootView, id);
      if (wizard == null) {
        break missingId;
      }

      return new MultiStepFormBinding3((CoordinatorLayout) rootView, binding_appbar, container,
          wizard);
    }
    // Reached only through a break, with id set to the appbar or wizard ID, whichever was missing
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
