/*
 * Binds the R.layout.item_chat row, whose ConstraintLayout root holds a label, a status text and a
 * status icon. inflate builds the layout and passes the root to bind. bind finds the three
 * children by ID in that order and wraps them with the root. The first missing child stops binding
 * with a NullPointerException naming its ID.
 */
package app.ui.binding;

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

import com.ixretec.ixretec.R;

/** View binding para R.layout.item_chat. */
public final class TextImageItemBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final TextView label;

  @NonNull public final TextView status;

  @NonNull public final ImageView statusIcon;

  private TextImageItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView label,
      @NonNull TextView status, @NonNull ImageView statusIcon) {
    this.rootView = rootView;
    this.label = label;
    this.status = status;
    this.statusIcon = statusIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the addView below attaches the row when asked and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextImageItemBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out with id naming the missing child, so later lookups are skipped.
    missingId: {
      TextView label;
      id = R.id.label;
      label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      TextView status;
      id = R.id.status;
      status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // The status_icon ID fills the statusIcon field, and the local keeps the ID's spelling.
      ImageView status_icon;
      id = R.id.status_icon;
      status_icon = ViewBindings.findChildViewById(rootView, id);
      if (status_icon == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the row root is not a ConstraintLayout.
      return new TextImageItemBinding((ConstraintLayout) rootView, label, status, status_icon);
    }
    // Turns the failing ID into its resource name so the message names, for example, the status
    // view rather than an int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
