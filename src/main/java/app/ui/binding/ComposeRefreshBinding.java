/*
 * Gives typed access to the screen in the compose_refresh layout, whose root is a
 * CoordinatorLayout. The screen holds a toolbar, a recycler view, a ComposeView and a
 * SwipeRefreshLayout. inflate creates the tree and hands it to bind. bind finds the four children
 * in a fixed order, wraps the toolbar in its own MaterialAppBarBinding and builds the instance.
 * The first missing child ends bind with a NullPointerException naming its id.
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

public final class ComposeRefreshBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialAppBarBinding toolbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private ComposeRefreshBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialAppBarBinding toolbar, @NonNull RecyclerView recyclerView,
      @NonNull ComposeView composeView, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.recyclerView = recyclerView;
    this.composeView = composeView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComposeRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; when attachToParent is true, parent must be
    // non-null for the addView.
    View root = inflater.inflate(R.layout.compose_refresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComposeRefreshBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar child is turned into a nested binding, so callers reach its views through the
      // toolbar field rather than through this class.
      MaterialAppBarBinding binding_toolbar = MaterialAppBarBinding.bind(toolbar);

      // The recycler is looked up under composeRecyclerView, so its id and the field name differ.
      id = R.id.composeRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      return new ComposeRefreshBinding((CoordinatorLayout) rootView, binding_toolbar, recyclerView,
          composeView, swipeRefresh);
    }
    // id holds whichever id was set last. For example, if the toolbar, recycler and ComposeView
    // are found but swipeRefresh is not, the message names swipeRefresh.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
