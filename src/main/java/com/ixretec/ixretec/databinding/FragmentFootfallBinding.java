/*
 * Inflates or wraps the fragment_footfall layout and holds three required children under a
 * LinearLayout root: an included layout found under content_panel and wrapped by
 * MaterialAppBarBinding, a RecyclerView, and a LinearProgressIndicator. Both inflate overloads end
 * in bind. bind checks the children in that order and throws a NullPointerException naming the
 * first ID it cannot find.
 */
package com.ixretec.ixretec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.MaterialAppBarBinding;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.ixretec.ixretec.R;

/** View binding of layout fragment_footfall. */
public final class FragmentFootfallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialAppBarBinding contentPanel;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  private FragmentFootfallBinding(@NonNull LinearLayout rootView, @NonNull MaterialAppBarBinding contentPanel, @NonNull RecyclerView itemList, @NonNull LinearProgressIndicator progressIndicator) {
    this.rootView = rootView;
    this.contentPanel = contentPanel;
    this.itemList = itemList;
    this.progressIndicator = progressIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFootfallBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no container layout params and leaves it detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFootfallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root by hand; parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_footfall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFootfallBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set to the ID that was tried. For example, if
    // content_panel is found but item_list is missing, the message names item_list and
    // progress_indicator is never checked.
    missingId: {
      id = R.id.content_panel;
      View contentPanelView = ViewBindings.findChildViewById(rootView, id);
      if (contentPanelView == null) {
        break missingId;
      }
      // contentPanel holds a binding rather than a view. The nested bind runs before item_list is
      // checked, so a failure inside the included layout throws first.
      MaterialAppBarBinding contentPanel = MaterialAppBarBinding.bind(contentPanelView);

      id = R.id.item_list;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = R.id.progress_indicator;
      LinearProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new FragmentFootfallBinding((LinearLayout) rootView, contentPanel, itemList, progressIndicator);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
