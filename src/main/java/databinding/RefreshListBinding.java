/*
 * Binds refresh_list_up_next, a CoordinatorLayout root with an app bar, an empty-state
 * ComposeView, a RecyclerView and a SwipeRefreshLayout. bind looks these up in order and wraps the
 * view with id content in a MaterialAppBarBinding before the remaining lookups run. The first
 * missing id produces a NullPointerException naming it, and inflate only creates the tree for
 * bind.
 */
package databinding;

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
import app.ui.binding.MaterialAppBarBinding;
import com.ixretec.ixretec.R;

/** View binding of layout refresh_list_up_next, the up-next screen's own (refresh_list is the discounts tab's). */
public final class RefreshListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Nested binding built from the view with id content; it is not the view itself.
   */
  @NonNull
  public final MaterialAppBarBinding content;

  @NonNull
  public final ComposeView emptyStateView;

  @NonNull
  public final RecyclerView openCardsRecycler;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private RefreshListBinding(@NonNull CoordinatorLayout rootView, @NonNull MaterialAppBarBinding content, @NonNull ComposeView emptyStateView, @NonNull RecyclerView openCardsRecycler, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.content = content;
    this.emptyStateView = emptyStateView;
    this.openCardsRecycler = openCardsRecycler;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefreshListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // bind does not check which layout the root came from; it needs only the four ids and a
    // CoordinatorLayout root.
    View root = inflater.inflate(R.layout.refresh_list_up_next, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content;
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }
      // Built before the other three lookups, so it runs even if a later id turns out to be
      // missing and bind throws.
      MaterialAppBarBinding content = MaterialAppBarBinding.bind(contentView);

      id = R.id.empty_state_view;
      ComposeView emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }

      id = R.id.open_cards_recycler;
      RecyclerView openCardsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (openCardsRecycler == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new RefreshListBinding((CoordinatorLayout) rootView, content, emptyStateView, openCardsRecycler, swipeRefreshLayout);
    }
    // If swipe_refresh_layout is the first id not found, id holds R.id.swipe_refresh_layout here,
    // and the message ends in id/swipe_refresh_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
