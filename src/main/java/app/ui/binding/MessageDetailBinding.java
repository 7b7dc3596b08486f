/*
 * Binds message_detail, a LinearLayout holding an app bar, a refresh container, a scroll view, a
 * list, a list section and a reply box. bind finds six children by ID, then wraps three of them in
 * their own bindings, so callers reach nested views such as the reply field through replyBox. Only
 * the three-argument inflate exists here, so callers always pass a parent and an attach flag; the
 * parent may be null only when the flag is false.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixretec.ixretec.R;

/** View binding of layout message_detail: the message, its replies and the reply box. */
public final class MessageDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialAppBarBinding toolbar;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TabbedListBinding replyList;

  /**
   * A SearchBarBinding, so it in turn holds an IncludedHeaderBinding for the profile image inside
   * the reply box.
   */
  @NonNull
  public final SearchBarBinding replyBox;

  private MessageDetailBinding(@NonNull LinearLayout rootView, @NonNull MaterialAppBarBinding toolbar,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull NestedScrollView scrollView,
      @NonNull RecyclerView recyclerView, @NonNull TabbedListBinding replyList,
      @NonNull SearchBarBinding replyBox) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.swipeRefresh = swipeRefresh;
    this.scrollView = scrollView;
    this.recyclerView = recyclerView;
    this.replyList = replyList;
    this.replyBox = replyBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.message_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      // Found as a plain View and wrapped only at the end, unlike FragmentAllMyBookingsBinding,
      // which wraps its header right after finding it.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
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
      id = R.id.reply_list;
      View replyList = ViewBindings.findChildViewById(rootView, id);
      if (replyList == null) {
        break missingId;
      }
      id = R.id.reply_box;
      View replyBox = ViewBindings.findChildViewById(rootView, id);
      if (replyBox == null) {
        break missingId;
      }
      // The nested bind calls run only after all six IDs are found, and left to right as
      // arguments: toolbar first, then replyList, then replyBox, whose SearchBarBinding.bind can
      // itself throw, naming a missing view inside the reply box such as edit_text_reply.
      return new MessageDetailBinding((LinearLayout) rootView, MaterialAppBarBinding.bind(toolbar),
          swipeRefresh, scrollView, recyclerView, TabbedListBinding.bind(replyList),
          SearchBarBinding.bind(replyBox));
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
