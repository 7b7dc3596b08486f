/*
 * Wraps a layout whose root is itself a MaterialCheckBox, so the checkBox field and getRoot both
 * return that same view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ixretec.ixretec.R;
import com.google.android.material.checkbox.MaterialCheckBox;

public final class CheckBoxBinding implements ViewBinding {
  @NonNull
  private final MaterialCheckBox root;

  @NonNull
  public final MaterialCheckBox checkBox;

  private CheckBoxBinding(@NonNull MaterialCheckBox root, @NonNull MaterialCheckBox checkBox) {
    this.root = root;
    this.checkBox = checkBox;
  }

  @Override
  @NonNull
  public MaterialCheckBox getRoot() {
    return root;
  }

  @NonNull
  public static CheckBoxBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards keeps parent's layout
    // params while leaving attachment to the caller.
    View root = inflater.inflate(R.layout.checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckBoxBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup happens here; the root is cast directly, which throws ClassCastException
    // when the view is not a MaterialCheckBox.
    MaterialCheckBox checkBox = (MaterialCheckBox) rootView;

    return new CheckBoxBinding((MaterialCheckBox) rootView, checkBox);
  }
}
