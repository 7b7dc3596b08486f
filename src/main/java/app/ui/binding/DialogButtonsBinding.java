/*
 * Gives typed access to the dialog_buttons layout: two buttons, an image, a title and a message
 * text, all under a ConstraintLayout root. inflate creates the tree and delegates to bind. bind
 * finds each child by id in a fixed order and builds the instance. A missing child ends bind with
 * a NullPointerException naming its id. The content field and getRoot refer to the same
 * ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixretec.ixretec.R;

public final class DialogButtonsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button positiveButton;

  @NonNull
  public final ImageView image;

  /**
   * Filled with the root view itself rather than a looked-up child, so it is the same object
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final Button negativeButton;

  private DialogButtonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button positiveButton, @NonNull ImageView image,
      @NonNull ConstraintLayout content, @NonNull TextView titleText,
      @NonNull TextView messageText, @NonNull Button negativeButton) {
    this.rootView = rootView;
    this.positiveButton = positiveButton;
    this.image = image;
    this.content = content;
    this.titleText = titleText;
    this.messageText = messageText;
    this.negativeButton = negativeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives the root suitable layout params without attaching it; when attachToParent is
    // true, parent must be non-null for the addView.
    View root = inflater.inflate(R.layout.dialog_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogButtonsBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.positiveButton;
      Button positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // There is no lookup for content, so it can never be the missing view. id still holds
      // R.id.image here, and the next assignment replaces it.
      ConstraintLayout content = (ConstraintLayout) rootView;

      // The title is found under dialogTitleText; the field is named titleText.
      id = R.id.dialogTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.negativeButton;
      Button negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      return new DialogButtonsBinding((ConstraintLayout) rootView, positiveButton, image, content,
          titleText, messageText, negativeButton);
    }
    // For example, if both buttons, the image and the title are present but messageText is not, id
    // is R.id.messageText and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
