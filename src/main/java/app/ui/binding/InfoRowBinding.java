/*
 * Binds the info_row layout: a ConstraintLayout root with an image view and three text views.
 * inflate creates and optionally attaches the tree. bind looks up the children by id, reuses the
 * cast root as contentLayout, and builds the binding, or throws naming the first missing id.
 */
package app.ui.binding;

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

public final class InfoRowBinding implements ViewBinding {
  /**
   * Bound from icon, the id AvatarRowBinding and CardItemBinding3 also use for an image view.
   */
  @NonNull
  public final ImageView avatarView;

  /**
   * Not a child: bind stores the cast root here, so this and getRoot() are one object.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView dateView;

  /**
   * Bound from title_view_4.
   */
  @NonNull
  public final TextView messageView;

  /**
   * Bound from body_view, the id CardTextBinding and ScrollTextBinding use for their body text.
   */
  @NonNull
  public final TextView nameView;

  @NonNull
  private final ConstraintLayout rootView;

  private InfoRowBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final TextView nameView, @NonNull final ImageView avatarView,
      @NonNull final ConstraintLayout contentLayout, @NonNull final TextView dateView,
      @NonNull final TextView messageView) {
    this.rootView = rootView;
    this.nameView = nameView;
    this.avatarView = avatarView;
    this.contentLayout = contentLayout;
    this.dateView = dateView;
    this.messageView = messageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so parent only supplies layout params; a true attachToParent needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.info_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoRowBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id.
    int id;
    // For example, if body_view and icon are found but date_view is not, the message names
    // date_view and title_view_4 is not searched.
    missingId: {
      id = R.id.body_view;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      // The cast sits mid-sequence, so a non-ConstraintLayout root throws ClassCastException here,
      // before date_view is looked up.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.date_view;
      TextView dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      id = R.id.title_view_4;
      TextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      return new InfoRowBinding((ConstraintLayout) rootView, nameView, avatarView, contentLayout,
          dateView, messageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
