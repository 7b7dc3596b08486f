/*
 * Binds fragment_all_my_bookings, whose tree holds a list, a Compose host for an empty state, a
 * refresh container and an included app-bar header. inflate builds the tree and hands it to bind.
 * bind resolves each child by ID and returns a binding only when all four are found. The header is
 * wrapped in its own MaterialAppBarBinding, so callers reach its inner views through that object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixretec.ixretec.R;

/** View binding of layout fragment_all_my_bookings. */
public final class FragmentAllMyBookingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView bookingsRecycler;

  @NonNull
  public final ComposeView emptyStateView;

  /**
   * A nested binding over the included header view, not the raw view.
   */
  @NonNull
  public final MaterialAppBarBinding header;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentAllMyBookingsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView bookingsRecycler, @NonNull ComposeView emptyStateView, @NonNull MaterialAppBarBinding header, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.bookingsRecycler = bookingsRecycler;
    this.emptyStateView = emptyStateView;
    this.header = header;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllMyBookingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllMyBookingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because the inflater never attaches and the view is added by hand, inflate always returns
    // the binding for the layout root, not the parent; addView then needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_all_my_bookings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllMyBookingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bookings_recycler;
      RecyclerView bookingsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (bookingsRecycler == null) {
        break missingId;
      }

      id = R.id.empty_state_view;
      ComposeView emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }

      id = R.id.header;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // Bound as soon as the header is found, so this call runs before swipe_refresh_layout is
      // looked up.
      MaterialAppBarBinding header = MaterialAppBarBinding.bind(headerView);

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new FragmentAllMyBookingsBinding((LinearLayout) rootView, bookingsRecycler, emptyStateView, header, swipeRefreshLayout);
    }
    // Reached only through a break; id then names the first of the four views, in lookup order,
    // that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
