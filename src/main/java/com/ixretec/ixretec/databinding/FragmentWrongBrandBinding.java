/*
 * Exposes a button, a caption text and an included app bar from its layout through final fields.
 * inflate creates the tree and calls bind. bind looks up button, caption and content in that order
 * and throws at the first missing id. The view under content is wrapped in a
 * MaterialAppBarBinding.
 */
package com.ixretec.ixretec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.MaterialAppBarBinding;
import com.google.android.material.button.MaterialButton;
import com.ixretec.ixretec.R;

/** View binding of layout fragment_wrong_brand. */
public final class FragmentWrongBrandBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final TextView caption;

  /**
   * Although named content, this field holds the binding of the included app bar found under
   * R.id.content, not a plain view.
   */
  @NonNull
  public final MaterialAppBarBinding content;

  private FragmentWrongBrandBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton button, @NonNull TextView caption, @NonNull MaterialAppBarBinding content) {
    this.rootView = rootView;
    this.button = button;
    this.caption = caption;
    this.content = content;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWrongBrandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWrongBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. When attachToParent is true, the root is added to parent
    // afterwards, before binding.
    View root = inflater.inflate(R.layout.fragment_wrong_brand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWrongBrandBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.caption;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      // content is checked last, so the exception names it only when button and caption were both
      // found.
      id = R.id.content;
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }
      MaterialAppBarBinding content = MaterialAppBarBinding.bind(contentView);

      return new FragmentWrongBrandBinding((LinearLayout) rootView, button, caption, content);
    }
    // id still holds whichever lookup broke out; with caption missing, the message ends in
    // id/caption.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
