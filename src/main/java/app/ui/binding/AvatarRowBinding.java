/*
 * Gives typed access to the avatar_row layout: a ConstraintLayout root plus two image views and
 * three text views inside it. inflate builds the view tree and hands it to bind. bind looks up
 * each child by id in a fixed order, casts the root, and either builds the binding or throws
 * naming the first id it could not find. All fields are final and set once in the private
 * constructor, so a binding always points at the tree it was bound to.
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

public final class AvatarRowBinding implements ViewBinding {
  /**
   * This is the root itself, not a separate child: bind casts rootView into this field, so it and
   * getRoot() return the same object.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Bound from title_view_4, an id that CardTextBinding, InfoRowBinding and ScrollTextBinding also
   * look up.
   */
  @NonNull
  public final TextView detailView;

  @NonNull
  public final ImageView leadingIcon;

  @NonNull
  public final TextView subtitleView;

  /**
   * Bound from the plain id icon.
   */
  @NonNull
  public final ImageView trailingIcon;

  @NonNull
  public final TextView titleView;

  @NonNull
  private final ConstraintLayout rootView;

  private AvatarRowBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ImageView leadingIcon, @NonNull final TextView titleView,
      @NonNull final ImageView trailingIcon, @NonNull final ConstraintLayout contentLayout,
      @NonNull final TextView subtitleView, @NonNull final TextView detailView) {
    this.rootView = rootView;
    this.leadingIcon = leadingIcon;
    this.titleView = titleView;
    this.trailingIcon = trailingIcon;
    this.contentLayout = contentLayout;
    this.subtitleView = subtitleView;
    this.detailView = detailView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the inflater can build layout params from
    // it without adding the view. Attaching is done by hand below, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.avatar_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvatarRowBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id.
    int id;
    // id is set before each lookup, so it always holds the id that just failed. For example, if
    // leading_icon is found but title_view_2 is not, the block exits after the second lookup and
    // the message names title_view_2.
    missingId: {
      id = R.id.leading_icon;
      ImageView leadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (leadingIcon == null) {
        break missingId;
      }

      id = R.id.title_view_2;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView trailingIcon = ViewBindings.findChildViewById(rootView, id);
      if (trailingIcon == null) {
        break missingId;
      }

      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.subtitle_view_2;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.title_view_4;
      TextView detailView = ViewBindings.findChildViewById(rootView, id);
      if (detailView == null) {
        break missingId;
      }

      return new AvatarRowBinding((ConstraintLayout) rootView, leadingIcon, titleView, trailingIcon,
          contentLayout, subtitleView, detailView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
