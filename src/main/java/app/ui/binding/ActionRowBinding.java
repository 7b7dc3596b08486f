/*
 * Binds the settings row layout into one holder. inflate builds R.layout.item_settings and passes
 * the new root to bind. bind looks up the label, the left image and the right image button by ID
 * under that root, then wraps them with the root. If a view is missing, binding stops with a
 * NullPointerException that names it. The root must be a LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixretec.ixretec.R;

/** View binding para R.layout.item_settings. */
public final class ActionRowBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final TextView settingLabel;

  @NonNull public final ImageView settingLeftImage;

  @NonNull public final ImageButton settingRightImage;

  private ActionRowBinding(@NonNull LinearLayout rootView, @NonNull TextView settingLabel,
      @NonNull ImageView settingLeftImage, @NonNull ImageButton settingRightImage) {
    this.rootView = rootView;
    this.settingLabel = settingLabel;
    this.settingLeftImage = settingLeftImage;
    this.settingRightImage = settingRightImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the parent shape the root's layout params without
    // attaching it. The addView below attaches the root only when asked, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.item_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionRowBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block runs the lookups in a fixed order. Each failure breaks out with id still
    // holding the ID that failed, so the exception below names the first missing view.
    missingId: {
      TextView settingLabel;
      id = R.id.settingLabel;
      settingLabel = ViewBindings.findChildViewById(rootView, id);
      if (settingLabel == null) {
        break missingId;
      }

      ImageView settingLeftImage;
      id = R.id.settingLeftImage;
      settingLeftImage = ViewBindings.findChildViewById(rootView, id);
      if (settingLeftImage == null) {
        break missingId;
      }

      ImageButton settingRightImage;
      id = R.id.settingRightImage;
      settingRightImage = ViewBindings.findChildViewById(rootView, id);
      if (settingRightImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ActionRowBinding((LinearLayout) rootView, settingLabel, settingLeftImage,
          settingRightImage);
    }
    // getResourceName turns the int ID into its "package:type/entry" name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
