/*
 * Binds the fragment_nested_reply_search_layout layout and holds eight required children under a
 * LinearLayout root. There are three TextViews, two plain Views, a ComposeView, a FavoriteButton,
 * and an included header wrapped by IncludedHeaderBinding. The class is used standalone through
 * inflate and also nested: FragmentNestedReplyBinding.bind calls this bind on the view it finds
 * under search_layout. In the nested case, the exception thrown here surfaces from that outer
 * bind.
 */
package com.ixretec.ixretec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.IncludedHeaderBinding;
import com.ixretec.ixretec.view.FavoriteButton;
import com.ixretec.ixretec.R;

/** View binding of layout fragment_nested_reply_search_layout. */
public final class FragmentNestedReplySearchLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonLikesCount;

  /**
   * Held as a plain View, so only View members such as click listeners are available without a
   * cast.
   */
  @NonNull
  public final View buttonReplyAction;

  @NonNull
  public final View buttonViewReplies;

  @NonNull
  public final ComposeView composeBody;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final FavoriteButton likeToggle;

  @NonNull
  public final TextView timeText;

  /**
   * A binding, not a view: bind wraps the view found under user_logo with
   * IncludedHeaderBinding.bind.
   */
  @NonNull
  public final IncludedHeaderBinding userLogo;

  private FragmentNestedReplySearchLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView buttonLikesCount, @NonNull View buttonReplyAction, @NonNull View buttonViewReplies, @NonNull ComposeView composeBody, @NonNull TextView contentText, @NonNull FavoriteButton likeToggle, @NonNull TextView timeText, @NonNull IncludedHeaderBinding userLogo) {
    this.rootView = rootView;
    this.buttonLikesCount = buttonLikesCount;
    this.buttonReplyAction = buttonReplyAction;
    this.buttonViewReplies = buttonViewReplies;
    this.composeBody = composeBody;
    this.contentText = contentText;
    this.likeToggle = likeToggle;
    this.timeText = timeText;
    this.userLogo = userLogo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNestedReplySearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNestedReplySearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root by hand. parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_nested_reply_search_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNestedReplySearchLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The eight lookups run in declaration order, and the first null breaks out with id at that
    // ID. For example, if compose_body is missing, the message names compose_body and content_text
    // through user_logo are never looked up.
    missingId: {
      id = R.id.button_likes_count;
      TextView buttonLikesCount = ViewBindings.findChildViewById(rootView, id);
      if (buttonLikesCount == null) {
        break missingId;
      }

      id = R.id.button_reply_action;
      View buttonReplyAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonReplyAction == null) {
        break missingId;
      }

      id = R.id.button_view_replies;
      View buttonViewReplies = ViewBindings.findChildViewById(rootView, id);
      if (buttonViewReplies == null) {
        break missingId;
      }

      id = R.id.compose_body;
      ComposeView composeBody = ViewBindings.findChildViewById(rootView, id);
      if (composeBody == null) {
        break missingId;
      }

      id = R.id.content_text;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.like_toggle;
      // The view under like_toggle must be a FavoriteButton or a subclass; any other View type
      // throws ClassCastException on this assignment.
      FavoriteButton likeToggle = ViewBindings.findChildViewById(rootView, id);
      if (likeToggle == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.user_logo;
      // Unlike the other included bindings in this document, the header is bound inline in the
      // constructor call below. That nested bind therefore runs only after every lookup has
      // succeeded, and it can throw last.
      View userLogoView = ViewBindings.findChildViewById(rootView, id);
      if (userLogoView == null) {
        break missingId;
      }

      // When nested, the view found under search_layout is cast here, so that included root must
      // also be a LinearLayout.
      return new FragmentNestedReplySearchLayoutBinding((LinearLayout) rootView, buttonLikesCount, buttonReplyAction, buttonViewReplies, composeBody, contentText, likeToggle, timeText, IncludedHeaderBinding.bind(userLogoView));
    }
    // getResourceName turns the failing id into its full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
