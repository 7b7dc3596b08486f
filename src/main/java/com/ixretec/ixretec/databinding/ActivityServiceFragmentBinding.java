/*
 * Binds the activity_service_fragment layout's collapsing toolbar, its Toolbar and a header image.
 * bind looks up the three ids in order and throws with the first missing one's resource name, and
 * both inflate overloads return bind's result on the freshly inflated root.
 */
package com.ixretec.ixretec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ixretec.ixretec.R;

/** View binding of layout activity_service_fragment. */
public final class ActivityServiceFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CollapsingToolbarLayout companyCollapseToolbar;

  /**
   * Typed as the AppCompat Toolbar, so a MaterialToolbar or other subclass under this id also
   * binds.
   */
  @NonNull
  public final Toolbar companyToolbar;

  @NonNull
  public final ImageView header;

  private ActivityServiceFragmentBinding(@NonNull LinearLayout rootView, @NonNull CollapsingToolbarLayout companyCollapseToolbar, @NonNull Toolbar companyToolbar, @NonNull ImageView header) {
    this.rootView = rootView;
    this.companyCollapseToolbar = companyCollapseToolbar;
    this.companyToolbar = companyToolbar;
    this.header = header;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServiceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServiceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. When attachToParent is true, the following addView attaches it, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_service_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServiceFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so after a break it names the view that was not found,
    // such as R.id.header when only the two toolbars exist.
    missingId: {
      id = R.id.company_collapse_toolbar;
      CollapsingToolbarLayout companyCollapseToolbar = ViewBindings.findChildViewById(rootView, id);
      if (companyCollapseToolbar == null) {
        break missingId;
      }

      id = R.id.company_toolbar;
      Toolbar companyToolbar = ViewBindings.findChildViewById(rootView, id);
      if (companyToolbar == null) {
        break missingId;
      }

      id = R.id.header;
      ImageView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout.
      return new ActivityServiceFragmentBinding((LinearLayout) rootView, companyCollapseToolbar, companyToolbar, header);
    }
    // Converts the id to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
