/*
 * Wraps a layout whose root is itself a MaterialButton. inflate builds
 * R.layout.item_settings_action and hands the root to bind, which only checks it for null and
 * casts it, with no child lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixretec.ixretec.R;
import com.google.android.material.button.MaterialButton;

/** View binding para R.layout.item_settings_action. */
public final class ButtonBinding implements ViewBinding {
  @NonNull private final MaterialButton rootView;

  private ButtonBinding(@NonNull MaterialButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params here, and the root is attached only through addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_settings_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast below, because casting null succeeds, and
    // the binding would hold null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException here.
    return new ButtonBinding((MaterialButton) rootView);
  }
}
