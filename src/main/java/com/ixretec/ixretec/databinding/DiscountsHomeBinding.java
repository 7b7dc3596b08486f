/*
 * Inflates or wraps the discounts_home layout and holds its four required child views under a
 * LinearLayout root: an included app bar wrapped in its own binding, an add view held as a plain
 * View, a ViewPager2 and a TabLayout. Both inflate overloads end in bind, which looks up each view
 * by ID in a fixed order. It either builds the binding or throws, naming the first ID it could not
 * find.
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
import app.ui.binding.MaterialAppBarBinding;
import com.google.android.material.tabs.TabLayout;
import com.ixretec.ixretec.R;

/** View binding of layout discounts_home. */
public final class DiscountsHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialAppBarBinding appBar;

  @NonNull
  public final View fabAddDiscount;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabLayout tabs;

  /**
   * Private, so instances are only built by bind, and only after bind has found every argument.
   */
  private DiscountsHomeBinding(@NonNull LinearLayout rootView, @NonNull MaterialAppBarBinding appBar, @NonNull View fabAddDiscount, @NonNull ViewPager2 pager, @NonNull TabLayout tabs) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.fabAddDiscount = fabAddDiscount;
    this.pager = pager;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscountsHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a container; callers that
    // need them use the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscountsHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and adds the root by hand, so parent here only supplies layout
    // params. When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.discounts_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscountsHomeBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the ID just tried, so
    // the exception below names the first missing view. For example, if app_bar is found but
    // fab_add_discount is not, the message names fab_add_discount and tabs is never looked up.
    missingId: {
      id = R.id.app_bar;
      View appBarView = ViewBindings.findChildViewById(rootView, id);
      if (appBarView == null) {
        break missingId;
      }
      // The included view is handed to MaterialAppBarBinding.bind, which can throw by itself
      // before the remaining IDs here are checked.
      MaterialAppBarBinding appBar = MaterialAppBarBinding.bind(appBarView);

      id = R.id.fab_add_discount;
      View fabAddDiscount = ViewBindings.findChildViewById(rootView, id);
      if (fabAddDiscount == null) {
        break missingId;
      }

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

      // The cast requires the layout's root element to be a LinearLayout; any other root type
      // throws ClassCastException here.
      return new DiscountsHomeBinding((LinearLayout) rootView, appBar, fabAddDiscount, pager, tabs);
    }
    // getResourceName returns the full package:type/entry name of the ID, not just its entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
