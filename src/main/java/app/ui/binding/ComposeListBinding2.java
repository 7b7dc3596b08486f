/*
 * Binds a list screen whose CoordinatorLayout root holds an included app bar, a ComposeView, a
 * RecyclerView and a SwipeRefreshLayout. inflate builds R.layout.activity_compose_list and passes
 * the root to bind. bind finds each child by ID in a fixed order and wraps the app bar in its own
 * MaterialAppBarBinding. A child missing under the root stops binding with a NullPointerException
 * naming its ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixretec.ixretec.R;

/** View binding para R.layout.activity_compose_list (Compose en CoordinatorLayout). */
public final class ComposeListBinding2 implements ViewBinding {
  @NonNull private final CoordinatorLayout rootView;

  /**
   * The included app bar is held as a nested binding rather than as a raw view, so callers reach
   * its children through this object.
   */
  @NonNull public final MaterialAppBarBinding appbar;

  @NonNull public final ComposeView composeRoot;

  @NonNull public final RecyclerView recyclerListContent;

  @NonNull public final SwipeRefreshLayout containerSwipe;

  private ComposeListBinding2(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialAppBarBinding appbar, @NonNull ComposeView composeRoot,
      @NonNull RecyclerView recyclerListContent, @NonNull SwipeRefreshLayout containerSwipe) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.composeRoot = composeRoot;
    this.recyclerListContent = recyclerListContent;
    this.containerSwipe = containerSwipe;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComposeListBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the addView below attaches the root when asked
    // and then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_compose_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComposeListBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      View viewAppbar;
      id = R.id.appbar;
      // The app bar root is found as a plain View, and only its presence is checked here.
      // MaterialAppBarBinding.bind then binds inside it.
      viewAppbar = ViewBindings.findChildViewById(rootView, id);
      if (viewAppbar == null) {
        break missingId;
      }
      MaterialAppBarBinding binding_appbar = MaterialAppBarBinding.bind(viewAppbar);
      ComposeView composeRoot;
      // The ID is compose_root, while the field and local use camelCase; bind must keep this exact
      // ID.
      id = R.id.compose_root;
      composeRoot = ViewBindings.findChildViewById(rootView, id);
      if (composeRoot == null) {
        break missingId;
      }

      RecyclerView recyclerListContent;
      id = R.id.recyclerListContent;
      recyclerListContent = ViewBindings.findChildViewById(rootView, id);
      if (recyclerListContent == null) {
        break missingId;
      }

      SwipeRefreshLayout containerSwipe;
      id = R.id.containerSwipe;
      containerSwipe = ViewBindings.findChildViewById(rootView, id);
      if (containerSwipe == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CoordinatorLayout and throws ClassCastException
      // otherwise.
      return new ComposeListBinding2((CoordinatorLayout) rootView, binding_appbar, composeRoot,
          recyclerListContent, containerSwipe);
    }
    // id holds the ID of the first lookup that returned null, because each break leaves it
    // unchanged.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
