/*
 * Binds the form_field_first_row layout, whose one required child is the editTextLocation input
 * under a LinearLayout root. FormFieldBinding reaches it through its first_row view. Standalone
 * use goes through inflate, which builds the layout and then calls bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputLayout;
import com.ixretec.ixretec.R;

/** View binding of layout form_field_first_row. */
public final class FormFieldFirstRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayout editTextLocation;

  private FormFieldFirstRowBinding(@NonNull LinearLayout rootView, @NonNull TextInputLayout editTextLocation) {
    this.rootView = rootView;
    this.editTextLocation = editTextLocation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormFieldFirstRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormFieldFirstRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so that root is this row's own LinearLayout.
    // attachToParent then adds it to parent, which must not be null in that case.
    View root = inflater.inflate(R.layout.form_field_first_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormFieldFirstRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, a missing view always produces a message naming edit_text_location.
      // A view with this id that is not a TextInputLayout fails the assignment with a
      // ClassCastException instead.
      id = R.id.edit_text_location;
      TextInputLayout editTextLocation = ViewBindings.findChildViewById(rootView, id);
      if (editTextLocation == null) {
        break missingId;
      }

      return new FormFieldFirstRowBinding((LinearLayout) rootView, editTextLocation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
