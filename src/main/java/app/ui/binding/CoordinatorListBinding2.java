/*
 * Binds the R.layout.activity_chats screen. Its CoordinatorLayout root holds an included app bar,
 * an empty-state text, a linear layout, a search bar container, a RecyclerView, a separator view
 * and a SwipeRefreshLayout. Both inflate overloads end in bind. bind finds each child by ID in a
 * fixed order and wraps the app bar in a nested MaterialAppBarBinding. The first missing child
 * stops binding with a NullPointerException naming its ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixretec.ixretec.R;

/** View binding para R.layout.activity_chats (lista en CoordinatorLayout). */
public final class CoordinatorListBinding2 implements ViewBinding {
  @NonNull private final CoordinatorLayout rootView;

  /**
   * Nested binding for the included app bar; its own views are reached through it, not through
   * this class.
   */
  @NonNull public final MaterialAppBarBinding appbar;

  @NonNull public final TextView emptyView;

  @NonNull public final LinearLayout linearLayout;

  @NonNull public final FrameLayout searchBarContainer;

  @NonNull public final RecyclerView recyclerListContent;

  /**
   * Bound from R.id.listSeparator, not an ID named separator, so renaming either side must keep
   * the lookup in bind in step.
   */
  @NonNull public final View separator;

  /**
   * Bound from R.id.containerSwipe; the field and ID names differ.
   */
  @NonNull public final SwipeRefreshLayout swipeRefreshLayout;

  private CoordinatorListBinding2(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialAppBarBinding appbar, @NonNull TextView emptyView,
      @NonNull LinearLayout linearLayout, @NonNull FrameLayout searchBarContainer,
      @NonNull RecyclerView recyclerListContent, @NonNull View separator,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.emptyView = emptyView;
    this.linearLayout = linearLayout;
    this.searchBarContainer = searchBarContainer;
    this.recyclerListContent = recyclerListContent;
    this.separator = separator;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a parent.
   * This suits a screen's content view.
   */
  @NonNull
  public static CoordinatorListBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoordinatorListBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes layout params; attachment happens only in the addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_chats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoordinatorListBinding2 bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id naming the view not found. Later lookups are skipped.
    missingId: {
      View viewAppbar;
      id = R.id.appbar;
      // The app bar is checked only for presence here, then passed whole to
      // MaterialAppBarBinding.bind.
      viewAppbar = ViewBindings.findChildViewById(rootView, id);
      if (viewAppbar == null) {
        break missingId;
      }
      MaterialAppBarBinding binding_appbar = MaterialAppBarBinding.bind(viewAppbar);
      TextView emptyView;
      id = R.id.emptyView;
      emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      LinearLayout linearLayout;
      id = R.id.linearLayout;
      linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      FrameLayout searchBarContainer;
      id = R.id.searchBarContainer;
      searchBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchBarContainer == null) {
        break missingId;
      }

      RecyclerView recyclerListContent;
      id = R.id.recyclerListContent;
      recyclerListContent = ViewBindings.findChildViewById(rootView, id);
      if (recyclerListContent == null) {
        break missingId;
      }

      View separator;
      // The lookup ID and the field name differ here (listSeparator versus separator).
      id = R.id.listSeparator;
      separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      SwipeRefreshLayout swipeRefreshLayout;
      // The containerSwipe ID fills the field swipeRefreshLayout.
      id = R.id.containerSwipe;
      swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The constructor runs only after all seven lookups succeed. The cast requires a
      // CoordinatorLayout root.
      return new CoordinatorListBinding2((CoordinatorLayout) rootView, binding_appbar, emptyView,
          linearLayout, searchBarContainer, recyclerListContent, separator, swipeRefreshLayout);
    }
    // Because id is set before each lookup, the message names the first view that was not found.
    // For example, a layout lacking emptyView reports that ID even if later views are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
