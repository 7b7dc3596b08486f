/*
 * Binds the avatar-with-text item layout to an avatar, a title, a subtitle and an indicator image
 * inside a ConstraintLayout root. inflate creates the tree and passes it to bind. bind looks up
 * each child by id in a fixed order and stops at the first one that is absent. A returned binding
 * therefore has all four child fields non-null.
 */
package chat.ui.binding;

import com.ixretec.ixretec.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


import io.getstream.chat.android.ui.avatar.AvatarView;

public final class ItemAvatarTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView subtitleText;

  private ItemAvatarTextBinding(@NonNull ConstraintLayout root, @NonNull AvatarView avatar,
      @NonNull TextView titleText, @NonNull ImageView imageView, @NonNull TextView subtitleText) {
    this.root = root;
    this.avatar = avatar;
    this.titleText = titleText;
    this.imageView = imageView;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemAvatarTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so that the returned view is the layout root. The parent only
    // supplies layout params until addView runs below.
    View root = inflater.inflate(R.layout.item_avatar_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAvatarTextBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup can report it.
    int id;
    missingId: {
      id = R.id.second_avatar;
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.indicator_image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every lookup succeeds. A root of another
      // type therefore gets past a missing-view error but fails here with ClassCastException.
      return new ItemAvatarTextBinding((ConstraintLayout) rootView, avatar, titleText, imageView,
          subtitleText);
    }
    // id holds the last id tried. For example, it is subtitle_text when the avatar, title and
    // indicator were all found. getResourceName turns it into a readable resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
