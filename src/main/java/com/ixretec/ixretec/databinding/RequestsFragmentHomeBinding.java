/*
 * Binds the requests_fragment_home layout: a ViewPager2, a TabLayout, and an app bar include held
 * as MaterialAppBarBinding under the name content. bind resolves content, pager and tabs in that
 * order, building the app bar binding as soon as its view is found. It throws NullPointerException
 * naming the first id it cannot find. The class only holds the views; nothing here connects tabs
 * to pager.
 */
package com.ixretec.ixretec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import app.ui.binding.MaterialAppBarBinding;
import com.ixretec.ixretec.R;

/** View binding of layout requests_fragment_home. */
public final class RequestsFragmentHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Binding of the app bar include found under the content id.
   */
  @NonNull
  public final MaterialAppBarBinding content;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabLayout tabs;

  private RequestsFragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull MaterialAppBarBinding content, @NonNull ViewPager2 pager, @NonNull TabLayout tabs) {
    this.rootView = rootView;
    this.content = content;
    this.pager = pager;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RequestsFragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RequestsFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here; attaching, if requested, is done by the addView below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.requests_fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RequestsFragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Looked up first, so a missing content id is reported before pager or tabs are checked.
      id = R.id.content;
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }
      MaterialAppBarBinding content = MaterialAppBarBinding.bind(contentView);

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      return new RequestsFragmentHomeBinding((LinearLayout) rootView, content, pager, tabs);
    }
    // For example, a layout with pager but no tabs passes two checks and breaks on the third, so
    // the message names tabs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
