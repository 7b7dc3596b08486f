/*
 * Binds the swipe_list layout: a toolbar include, a ComposeView, a RecyclerView and a
 * SwipeRefreshLayout under a LinearLayout root. inflate builds the layout, attaches it only when
 * asked, and passes the root to bind. bind checks the four IDs in order, wraps the toolbar include
 * in a MaterialAppBarBinding, and throws a NullPointerException naming the first ID not found. It
 * resolves the same compose_view and swipe_refresh IDs as ComposeListBinding3 but reads its list
 * from recycler_view rather than items_list.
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

public final class SwipeListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the views inside toolbar_include, resolved by MaterialAppBarBinding.bind.
   */
  @NonNull
  public final MaterialAppBarBinding toolbarBinding;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private SwipeListBinding(@NonNull LinearLayout rootView, @NonNull MaterialAppBarBinding toolbarBinding,
      @NonNull ComposeView composeView, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.toolbarBinding = toolbarBinding;
    this.composeView = composeView;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.swipe_list, parent, false);
    // Requires a non-null parent when attachToParent is true; with false, parent may be null and
    // the caller adds the root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwipeListBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so it always names the view being sought when a break happens.
    int id;
    missingId: {
      id = R.id.toolbar_include;
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      MaterialAppBarBinding toolbarBinding = MaterialAppBarBinding.bind(toolbarInclude);

      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after the four lookups succeed.
      return new SwipeListBinding((LinearLayout) rootView, toolbarBinding, composeView,
          recyclerView, swipeRefresh);
    }
    // Turns the failing ID into its resource name for the exception message; for example, a
    // missing recycler_view gives a message ending in id/recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
