/*
 * Binds the plain-text message list item layout, a ConstraintLayout root with eight required
 * children: two avatars, a text view, a footnote, a gap, two guidelines and a content layout.
 * inflate loads item_message_text and hands the root to bind. bind searches for each child by id,
 * in field order, and throws a NullPointerException naming the first one that is missing. A
 * returned binding therefore has every field non-null, and the final fields keep it tied to one
 * view tree.
 */
package chat.ui.binding;

import com.ixretec.ixretec.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


import io.getstream.chat.android.ui.avatar.AvatarView;
import io.getstream.chat.android.ui.message.list.adapter.view.internal.FootnoteView;
import io.getstream.chat.android.ui.message.list.adapter.view.internal.GapView;

public final class ItemMessageTextBinding implements ViewBinding {
  /**
   * The inflated view itself, reached through getRoot. It is cast, not found by id.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final AvatarView secondAvatar;

  @NonNull
  public final TextView textView;

  @NonNull
  public final FootnoteView footnote;

  @NonNull
  public final GapView gap;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Only copies the references. bind is the only caller in the class and calls it after all eight
   * lookups succeed.
   */
  private ItemMessageTextBinding(@NonNull ConstraintLayout root, @NonNull AvatarView avatar,
      @NonNull AvatarView secondAvatar, @NonNull TextView textView, @NonNull FootnoteView footnote,
      @NonNull GapView gap, @NonNull Guideline startGuideline, @NonNull Guideline endGuideline,
      @NonNull LinearLayout contentLayout) {
    this.root = root;
    this.avatar = avatar;
    this.secondAvatar = secondAvatar;
    this.textView = textView;
    this.footnote = footnote;
    this.gap = gap;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemMessageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here makes the call return the item root, which bind needs. The parent only
    // provides layout params.
    View root = inflater.inflate(R.layout.item_message_text, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageTextBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup can report it.
    int id;
    // The labelled block lets any failed lookup jump straight to the error code after it, without
    // repeating the throw eight times.
    missingId: {
      id = R.id.avatar;
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.second_avatar;
      AvatarView secondAvatar = ViewBindings.findChildViewById(rootView, id);
      if (secondAvatar == null) {
        break missingId;
      }

      // The text view is this layout's message body. The surrounding ids match those the images
      // and link bindings also look up.
      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.footnote;
      FootnoteView footnote = ViewBindings.findChildViewById(rootView, id);
      if (footnote == null) {
        break missingId;
      }

      id = R.id.gap;
      GapView gap = ViewBindings.findChildViewById(rootView, id);
      if (gap == null) {
        break missingId;
      }

      id = R.id.start_guideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.end_guideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // Construction happens only once every child is known to exist, so no partially filled
      // binding can be returned.
      return new ItemMessageTextBinding((ConstraintLayout) rootView, avatar, secondAvatar, textView,
          footnote, gap, startGuideline, endGuideline, contentLayout);
    }
    // id names the lookup that broke out. For example, it is footnote if the avatars and text view
    // were found but no footnote exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
