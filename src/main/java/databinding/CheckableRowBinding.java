/*
 * Binds a row layout that has a switch, an image and two text views under a ConstraintLayout root.
 * Inflate only produces the root and, if asked, attaches it; bind is the one place the views are
 * resolved and checked. An exception there names the first id that could not be found, and no
 * partly filled instance is ever returned.
 */
package databinding;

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
import com.google.android.material.materialswitch.MaterialSwitch;
import com.ixretec.ixretec.R;

/** View binding of layout checkable_row. */
public final class CheckableRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as MaterialSwitch; code using this field works with that class.
   */
  @NonNull
  public final MaterialSwitch checkBox;

  @NonNull
  public final ImageView imageViewContact;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  private CheckableRowBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialSwitch checkBox, @NonNull ImageView imageViewContact, @NonNull TextView subtitleText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.imageViewContact = imageViewContact;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckableRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckableRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params during inflation. When attachToParent is true, addView
    // runs on parent, so parent must be non-null then.
    View root = inflater.inflate(R.layout.checkable_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckableRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.check_box;
      // Checked first, so a missing switch is reported before any other missing view.
      MaterialSwitch checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.image_view_contact;
      // If the view with this id is not an ImageView, the implicit cast throws ClassCastException
      // rather than returning null.
      ImageView imageViewContact = ViewBindings.findChildViewById(rootView, id);
      if (imageViewContact == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new CheckableRowBinding((ConstraintLayout) rootView, checkBox, imageViewContact, subtitleText, titleText);
    }
    // Converts the numeric id into its full resource name, so the message identifies the missing
    // view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
