/*
 * Binds a paging screen that holds a list RecyclerView and a grid RecyclerView, a page indicator,
 * a swipe-to-refresh container, a compose host, content and empty groups, a barrier, a title, a
 * footer text and an action button. Callers either inflate the layout and bind it in one step or
 * bind a view they already have. bind fetches the eleven children in a fixed order and fails on
 * the first absent one, so a returned binding always has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixretec.ixretec.R;

import me.relex.circleindicator.CircleIndicator2;

public final class PagerSwipeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final Group contentGroup;

  @NonNull
  public final Group emptyGroup;

  @NonNull
  public final RecyclerView gridView;

  @NonNull
  public final TextView footerView;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final CircleIndicator2 pageIndicator;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView titleView;

  private PagerSwipeBinding(@NonNull LinearLayout root, @NonNull Barrier barrier,
      @NonNull ComposeView composeView, @NonNull Group contentGroup, @NonNull Group emptyGroup,
      @NonNull RecyclerView gridView, @NonNull TextView footerView, @NonNull RecyclerView listView,
      @NonNull CircleIndicator2 pageIndicator, @NonNull Button actionButton,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull TextView titleView) {
    this.root = root;
    this.barrier = barrier;
    this.composeView = composeView;
    this.contentGroup = contentGroup;
    this.emptyGroup = emptyGroup;
    this.gridView = gridView;
    this.footerView = footerView;
    this.listView = listView;
    this.pageIndicator = pageIndicator;
    this.actionButton = actionButton;
    this.refreshLayout = refreshLayout;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PagerSwipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only to build layout params; attaching is done separately, so
    // inflation behaves the same whether or not the caller wants the view added.
    View root = inflater.inflate(R.layout.pager_swipe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerSwipeBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    // Each lookup that returns null breaks out here with id left at that child's id, so the throw
    // after the block names exactly the first missing view.
    missingId: {
      id = R.id.grid_footer;
      TextView footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      // Barrier and Group are ConstraintLayout helpers, yet they are found by id like any other
      // child and are just as required.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // gridView and listView share the RecyclerView type and are told apart only by their ids,
      // grid and list; swapping the ids would compile and silently exchange the two fields.
      id = R.id.grid;
      RecyclerView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.page_number_indicator;
      CircleIndicator2 pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.positive;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.swipe_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.content_group;
      Group contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      id = R.id.empty_group;
      Group emptyGroup = ViewBindings.findChildViewById(rootView, id);
      if (emptyGroup == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The twelve positional arguments follow the constructor's parameter order, not the lookup
      // order above. gridView and listView have matching types, as do footerView and titleView, so
      // the compiler would not catch a misplaced argument.
      return new PagerSwipeBinding((LinearLayout) rootView, barrier, composeView, contentGroup,
          emptyGroup, gridView, footerView, listView, pageIndicator, actionButton, refreshLayout,
          titleView);
    }
    // getResourceName turns the int id into a full name such as package:id/grid_footer, which
    // makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
