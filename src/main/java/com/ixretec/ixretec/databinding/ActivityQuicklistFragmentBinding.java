/*
 * Binds the activity_quicklist_fragment layout, which pairs a collapsing toolbar and header image
 * with a description text, a MessageWriteSummaryLine, and tabs above a ViewPager2. Inflation goes
 * through bind, which resolves eight child ids in field order. It returns the binding only if
 * every one is found and otherwise throws with the first missing id's name.
 */
package com.ixretec.ixretec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.ixretec.ixretec.R;
import com.ixretec.ixretec.view.channels.MessageWriteSummaryLine;

/** View binding of layout activity_quicklist_fragment. */
public final class ActivityQuicklistFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final MaterialToolbar companyToolbar;

  /**
   * coordinator is held as a plain View; callers needing a specific layout type must cast it.
   */
  @NonNull
  public final View coordinator;

  @NonNull
  public final ImageView header;

  /**
   * pager and tabs are exposed separately; this binding does not connect them to each other.
   */
  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TextView quicklistDescription;

  @NonNull
  public final MessageWriteSummaryLine summaryLine;

  @NonNull
  public final TabLayout tabs;

  private ActivityQuicklistFragmentBinding(@NonNull LinearLayout rootView, @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull MaterialToolbar companyToolbar, @NonNull View coordinator, @NonNull ImageView header, @NonNull ViewPager2 pager, @NonNull TextView quicklistDescription, @NonNull MessageWriteSummaryLine summaryLine, @NonNull TabLayout tabs) {
    this.rootView = rootView;
    this.collapsingToolbar = collapsingToolbar;
    this.companyToolbar = companyToolbar;
    this.coordinator = coordinator;
    this.header = header;
    this.pager = pager;
    this.quicklistDescription = quicklistDescription;
    this.summaryLine = summaryLine;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuicklistFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is inflated standalone and not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuicklistFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When given, the parent only supplies layout params at inflation. The explicit addView
    // attaches the root when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_quicklist_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuicklistFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being searched, so a break out of this block reports exactly the
    // lookup that failed. For example, a missing pager leaves id at R.id.pager after three
    // successful lookups.
    missingId: {
      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.company_toolbar;
      MaterialToolbar companyToolbar = ViewBindings.findChildViewById(rootView, id);
      if (companyToolbar == null) {
        break missingId;
      }

      id = R.id.coordinator;
      View coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.header;
      ImageView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.quicklist_description;
      TextView quicklistDescription = ViewBindings.findChildViewById(rootView, id);
      if (quicklistDescription == null) {
        break missingId;
      }

      id = R.id.summary_line;
      // The found view must be a MessageWriteSummaryLine or a subclass, since the generic result
      // is cast to this type on assignment.
      MessageWriteSummaryLine summaryLine = ViewBindings.findChildViewById(rootView, id);
      if (summaryLine == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ActivityQuicklistFragmentBinding((LinearLayout) rootView, collapsingToolbar, companyToolbar, coordinator, header, pager, quicklistDescription, summaryLine, tabs);
    }
    // Only reached after a break; the message combines the fixed prefix with the full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
