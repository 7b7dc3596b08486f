/*
 * Gives typed access to the views of one inflated layout. inflate builds the view tree and passes
 * its root to bind. bind finds an action button, an icon and an included app bar by id and keeps
 * them in final fields. It checks the ids in that order and throws at the first one it cannot
 * find, so a returned binding always has every field set.
 */
package com.ixretec.ixretec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.MaterialAppBarBinding;
import com.google.android.material.button.MaterialButton;
import com.ixretec.ixretec.R;

/** View binding of layout fragment_salto_open_door. */
public final class FragmentSaltoOpenDoorBinding implements ViewBinding {
  /**
   * bind casts the root it is given to LinearLayout, so binding a view of any other type throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final MaterialAppBarBinding includedPanel;

  private FragmentSaltoOpenDoorBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton actionButton, @NonNull ImageView icon, @NonNull MaterialAppBarBinding includedPanel) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.icon = icon;
    this.includedPanel = includedPanel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSaltoOpenDoorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches here (attachToRoot is false), so parent only lends layout
   * parameters. The root is added by hand only when attachToParent is true.
   */
  @NonNull
  public static FragmentSaltoOpenDoorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_salto_open_door, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSaltoOpenDoorBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the id that failed. A missing
    // icon, for example, leaves R.id.icon, and the message ends in id/icon.
    missingId: {
      id = R.id.action_button;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.included_panel;
      View includedPanelView = ViewBindings.findChildViewById(rootView, id);
      if (includedPanelView == null) {
        break missingId;
      }
      // The root view found under included_panel is handed to the app bar's own binding class,
      // which binds the views inside it.
      MaterialAppBarBinding includedPanel = MaterialAppBarBinding.bind(includedPanelView);

      return new FragmentSaltoOpenDoorBinding((LinearLayout) rootView, actionButton, icon, includedPanel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
