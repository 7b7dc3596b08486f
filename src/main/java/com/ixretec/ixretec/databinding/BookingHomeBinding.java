/*
 * Binds the booking_home layout's app bar header, ViewPager2 and TabLayout. Both inflate overloads
 * create the tree and hand it to bind. bind resolves page_header, pager and tab_layout in that
 * order. The header view is wrapped in MaterialAppBarBinding, and construction happens only when
 * all three lookups succeed. Linking the tabs to the pager is left to the caller.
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

/** View binding of layout booking_home. */
public final class BookingHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialAppBarBinding pageHeader;

  /**
   * Found under R.id.pager; the assignment in bind casts it to ViewPager2.
   */
  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabLayout tabLayout;

  private BookingHomeBinding(@NonNull LinearLayout rootView, @NonNull MaterialAppBarBinding pageHeader, @NonNull ViewPager2 pager, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.pageHeader = pageHeader;
    this.pager = pager;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookingHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookingHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. addView below attaches the root when requested,
    // and throws NullPointerException if the parent is null.
    View root = inflater.inflate(R.layout.booking_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingHomeBinding bind(@NonNull View rootView) {
    int id;
    // The first failed lookup breaks out with id naming it. For example, a missing page_header is
    // reported even if tab_layout is also absent.
    missingId: {
      id = R.id.page_header;
      View pageHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (pageHeaderView == null) {
        break missingId;
      }
      // MaterialAppBarBinding.bind can throw for an id missing inside the header layout, before
      // pager is checked.
      MaterialAppBarBinding pageHeader = MaterialAppBarBinding.bind(pageHeaderView);

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      return new BookingHomeBinding((LinearLayout) rootView, pageHeader, pager, tabLayout);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
