/*
 * Inflates or wraps the fragment_image_picker layout and holds two required children under a
 * LinearLayout root: a TextView under image_picker and a RecyclerView under item_list. bind looks
 * them up in that order and throws a NullPointerException naming the first one it cannot find.
 */
package com.ixretec.ixretec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixretec.ixretec.R;

/** View binding of layout fragment_image_picker. */
public final class FragmentImagePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView imagePicker;

  @NonNull
  public final RecyclerView itemList;

  private FragmentImagePickerBinding(@NonNull LinearLayout rootView, @NonNull TextView imagePicker, @NonNull RecyclerView itemList) {
    this.rootView = rootView;
    this.imagePicker = imagePicker;
    this.itemList = itemList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImagePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImagePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand, so parent only supplies layout params. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_image_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImagePickerBinding bind(@NonNull View rootView) {
    int id;
    // If image_picker is absent, the break leaves id at R.id.image_picker, so the message names it
    // and item_list is never looked up.
    missingId: {
      id = R.id.image_picker;
      // The view under image_picker must be a TextView or a subclass; any other type throws
      // ClassCastException on this assignment rather than reaching the break.
      TextView imagePicker = ViewBindings.findChildViewById(rootView, id);
      if (imagePicker == null) {
        break missingId;
      }

      id = R.id.item_list;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root element in the layout.
      return new FragmentImagePickerBinding((LinearLayout) rootView, imagePicker, itemList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
