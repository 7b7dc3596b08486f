/*
 * Binds the chat_fragment_message_list layout, whose only required child is a ComposeView. Inflate
 * creates the tree and calls bind. bind requires compose_view under the root and a LinearLayout
 * root, and otherwise throws a NullPointerException naming compose_view.
 */
package com.ixretec.ixretec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixretec.ixretec.R;

/** View binding of layout chat_fragment_message_list. */
public final class ChatFragmentMessageListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Host view for Compose content. Only the view is bound here; its content has to be set by the
   * caller.
   */
  @NonNull
  public final ComposeView composeView;

  private ChatFragmentMessageListBinding(@NonNull LinearLayout rootView, @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatFragmentMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatFragmentMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent, but the root is attached only by the addView below.
    View root = inflater.inflate(R.layout.chat_fragment_message_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatFragmentMessageListBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break here always reports compose_view.
    missingId: {
      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, so a root of any other type throws ClassCastException.
      return new ChatFragmentMessageListBinding((LinearLayout) rootView, composeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
