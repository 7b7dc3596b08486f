/*
 * Holds typed references to the views of the activity_about layout so an activity can use them
 * without its own lookups. Both inflate overloads inflate that layout and hand the root to bind,
 * which can also be called directly on an existing view tree. bind looks up each required child in
 * a fixed order and either builds the binding or throws, naming the first id it could not find.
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
import com.ixretec.ixretec.R;

/** View binding of layout activity_about. */
public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a view: bind finds the included layout's root by include_app_bar
   * and wraps it with MaterialAppBarBinding.bind.
   */
  @NonNull
  public final MaterialAppBarBinding includeAppBar;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final View poweredByGroup;

  @NonNull
  public final TextView titleText;

  private ActivityAboutBinding(@NonNull LinearLayout rootView, @NonNull MaterialAppBarBinding includeAppBar, @NonNull TextView locationText, @NonNull View poweredByGroup, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.includeAppBar = includeAppBar;
    this.locationText = locationText;
    this.poweredByGroup = poweredByGroup;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout params. Attaching is left to
    // the explicit addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup so that, after a break leaves this block, it still names the
    // view that was missing.
    missingId: {
      id = R.id.include_app_bar;
      View includeAppBarView = ViewBindings.findChildViewById(rootView, id);
      if (includeAppBarView == null) {
        break missingId;
      }
      MaterialAppBarBinding includeAppBar = MaterialAppBarBinding.bind(includeAppBarView);

      id = R.id.location_text;
      TextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.powered_by_group;
      View poweredByGroup = ViewBindings.findChildViewById(rootView, id);
      if (poweredByGroup == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityAboutBinding((LinearLayout) rootView, includeAppBar, locationText, poweredByGroup, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
