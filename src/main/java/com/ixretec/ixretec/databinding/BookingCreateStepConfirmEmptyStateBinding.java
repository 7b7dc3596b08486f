/*
 * Binds the four required children of the booking_create_step_confirm_empty_state layout. The
 * confirm step's binding reaches it by passing its empty_state child to bind, which then serves as
 * this object's root. bind checks detail_text, field_icon, icon_image and subtitle_text in that
 * order. The first one not found ends the walk with a NullPointerException naming it.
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
import com.ixretec.ixretec.R;

/** View binding of layout booking_create_step_confirm_empty_state. */
public final class BookingCreateStepConfirmEmptyStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView detailText;

  /**
   * Typed as plain View, so any widget under field_icon is accepted without a cast.
   */
  @NonNull
  public final View fieldIcon;

  /**
   * Declared as a TextView, so the assignment in bind requires a TextView under icon_image; any
   * other view type throws ClassCastException.
   */
  @NonNull
  public final TextView iconImage;

  @NonNull
  public final TextView subtitleText;

  private BookingCreateStepConfirmEmptyStateBinding(@NonNull LinearLayout rootView, @NonNull TextView detailText, @NonNull View fieldIcon, @NonNull TextView iconImage, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.detailText = detailText;
    this.fieldIcon = fieldIcon;
    this.iconImage = iconImage;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookingCreateStepConfirmEmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookingCreateStepConfirmEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with the parent only for layout params. Attaching is left to addView, which throws
    // NullPointerException when attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.booking_create_step_confirm_empty_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingCreateStepConfirmEmptyStateBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id set to the id that failed. When this binding is reached
    // through the confirm step, that exception propagates out of the outer bind unchanged.
    missingId: {
      id = R.id.detail_text;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.field_icon;
      View fieldIcon = ViewBindings.findChildViewById(rootView, id);
      if (fieldIcon == null) {
        break missingId;
      }

      id = R.id.icon_image;
      TextView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The root cast requires the empty-state layout, or the included view standing in for it, to
      // be a LinearLayout.
      return new BookingCreateStepConfirmEmptyStateBinding((LinearLayout) rootView, detailText, fieldIcon, iconImage, subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
