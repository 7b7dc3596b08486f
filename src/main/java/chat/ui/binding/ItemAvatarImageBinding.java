/*
 * Binds the avatar-with-image item layout, whose root is a ConstraintLayout, to an AvatarView and
 * an ImageView found by id. inflate creates the tree and passes it to bind. bind checks the avatar
 * first and then the icon image, and it either returns a complete binding or throws an exception
 * naming the missing id.
 */
package chat.ui.binding;

import com.ixretec.ixretec.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


import io.getstream.chat.android.ui.avatar.AvatarView;

public final class ItemAvatarImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView imageView;

  private ItemAvatarImageBinding(@NonNull ConstraintLayout root, @NonNull AvatarView avatar,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView imageView) {
    this.root = root;
    this.avatar = avatar;
    this.contentLayout = contentLayout;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemAvatarImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root, not the parent, comes back for binding.
    // Attaching happens on the next lines when it is requested.
    View root = inflater.inflate(R.layout.item_avatar_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAvatarImageBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup can report it.
    int id;
    missingId: {
      id = R.id.second_avatar;
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // The root also serves as contentLayout, so both fields refer to one object.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.icon_image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      return new ItemAvatarImageBinding((ConstraintLayout) rootView, avatar, contentLayout,
          imageView);
    }
    // Both lookups share id, so this names whichever one failed. If neither view exists it names
    // second_avatar, because the avatar is tried first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
