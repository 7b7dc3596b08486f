/*
 * Gives typed access to the four child views of the checkbox_row layout. inflate creates the
 * layout and calls bind, which looks up each child by id in order. The binding is built only when
 * all four are found; otherwise bind throws a NullPointerException naming the first missing id.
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
import com.google.android.material.checkbox.MaterialCheckBox;

/**
 * UI Binding class for checkbox_row.xml layout.
 * This class provides type-safe access to UI elements defined in the XML layout.
 */
public final class CheckBoxRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkboxRowIcon;

  @NonNull
  public final TextView checkboxRowLabel;

  /**
   * Looked up under the id checkbox, not under a checkbox_row id.
   */
  @NonNull
  public final MaterialCheckBox checkboxRowCheckbox;

  /**
   * Typed as an ImageView and found under the id hover_text.
   */
  @NonNull
  public final ImageView hoverText;

  private CheckBoxRowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView checkboxRowIcon,
      @NonNull TextView checkboxRowLabel, @NonNull MaterialCheckBox checkboxRowCheckbox,
      @NonNull ImageView hoverText) {
    this.rootView = rootView;
    this.checkboxRowIcon = checkboxRowIcon;
    this.checkboxRowLabel = checkboxRowLabel;
    this.checkboxRowCheckbox = checkboxRowCheckbox;
    this.hoverText = hoverText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null since addView is called on it. The
   * inflater is told not to attach, so it returns the layout root for bind.
   */
  @NonNull
  public static CheckBoxRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.checkbox_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckBoxRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The first null lookup breaks out past the return with id left on that view, for example
    // R.id.checkbox when the checkbox is absent.
    missingId: {
      id = R.id.checkbox_row_icon;
      ImageView checkboxRowIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkboxRowIcon == null) {
        break missingId;
      }

      id = R.id.checkbox_row_label;
      TextView checkboxRowLabel = ViewBindings.findChildViewById(rootView, id);
      if (checkboxRowLabel == null) {
        break missingId;
      }

      id = R.id.checkbox;
      MaterialCheckBox checkboxRowCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (checkboxRowCheckbox == null) {
        break missingId;
      }

      id = R.id.hover_text;
      ImageView hoverText = ViewBindings.findChildViewById(rootView, id);
      if (hoverText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new CheckBoxRowBinding((ConstraintLayout) rootView, checkboxRowIcon, checkboxRowLabel,
          checkboxRowCheckbox, hoverText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
