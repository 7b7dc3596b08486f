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
import com.google.android.material.appbar.MaterialToolbar;
import com.ixretec.ixretec.R;

/** View binding of layout salto_fragment_unlock. */
public final class SaltoFragmentUnlockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView unlockingState;

  private SaltoFragmentUnlockBinding(@NonNull LinearLayout rootView, @NonNull TextView subtitleView, @NonNull MaterialToolbar toolbar, @NonNull TextView unlockingState) {
    this.rootView = rootView;
    this.subtitleView = subtitleView;
    this.toolbar = toolbar;
    this.unlockingState = unlockingState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SaltoFragmentUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SaltoFragmentUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.salto_fragment_unlock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SaltoFragmentUnlockBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.subtitle_view;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.unlocking_state;
      TextView unlockingState = ViewBindings.findChildViewById(rootView, id);
      if (unlockingState == null) {
        break missingId;
      }

      return new SaltoFragmentUnlockBinding((LinearLayout) rootView, subtitleView, toolbar, unlockingState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
