/*
 * Gives typed access to the views of the coordinator_list layout: an app bar include, a list area
 * with a scroll view and a RecyclerView, header and empty-state includes, and a
 * SwipeRefreshLayout. inflate creates the layout and hands its root to bind. bind finds each child
 * by id, wraps the three include roots in their own binding classes, and throws a
 * NullPointerException naming the first id it does not find. The root CoordinatorLayout is stored
 * twice, as the private root and as coordinatorContainer.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixretec.ixretec.R;

public final class CoordinatorListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Binding for the included app bar, built by MaterialAppBarBinding.bind on the child found under
   * include_app_bar.
   */
  @NonNull
  public final MaterialAppBarBinding includeAppBar;

  @NonNull
  public final CoordinatorLayout coordinatorContainer;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FilterLayoutBinding includeHeader;

  @NonNull
  public final DetailRowBinding includeEmpty;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  private CoordinatorListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialAppBarBinding includeAppBar,
      @NonNull CoordinatorLayout coordinatorContainer, @NonNull LinearLayout listContainer,
      @NonNull NestedScrollView scrollView, @NonNull RecyclerView recyclerView,
      @NonNull FilterLayoutBinding includeHeader, @NonNull DetailRowBinding includeEmpty,
      @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.includeAppBar = includeAppBar;
    this.coordinatorContainer = coordinatorContainer;
    this.listContainer = listContainer;
    this.scrollView = scrollView;
    this.recyclerView = recyclerView;
    this.includeHeader = includeHeader;
    this.includeEmpty = includeEmpty;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoordinatorListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left detached and has no parent to turn its layout_* attributes
    // into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoordinatorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply LayoutParams without adding the view. The view is added
    // separately below only when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.coordinator_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoordinatorListBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    // Any lookup that returns null breaks out of this block to the throw after it. The return
    // inside runs only when all seven children are found.
    missingId: {
      id = R.id.include_app_bar;
      View includeAppBar = ViewBindings.findChildViewById(rootView, id);
      if (includeAppBar == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so a failure inside the included layout
      // surfaces before later ids are checked.
      MaterialAppBarBinding binding_includeAppBar = MaterialAppBarBinding.bind(includeAppBar);

      // findChildViewById never returns the root itself, so the container comes from this cast.
      // The step has no id and cannot break out of the block.
      CoordinatorLayout coordinatorContainer = (CoordinatorLayout) rootView;

      id = R.id.list_container;
      LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.include_header;
      View includeHeader = ViewBindings.findChildViewById(rootView, id);
      if (includeHeader == null) {
        break missingId;
      }
      FilterLayoutBinding binding_includeHeader = FilterLayoutBinding.bind(includeHeader);

      id = R.id.include_empty;
      View includeEmpty = ViewBindings.findChildViewById(rootView, id);
      if (includeEmpty == null) {
        break missingId;
      }
      DetailRowBinding binding_includeEmpty = DetailRowBinding.bind(includeEmpty);

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new CoordinatorListBinding((CoordinatorLayout) rootView, binding_includeAppBar,
          coordinatorContainer, listContainer, scrollView, recyclerView, binding_includeHeader,
          binding_includeEmpty, refreshLayout);
    }
    // This is reached only through a break, and id still holds the id of the lookup that failed.
    // For example, if recycler_view is absent, the three lookups before it pass, id is
    // R.id.recycler_view, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
