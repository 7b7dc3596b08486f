/*
 * Holds the views of the expandable_tabs layout: a description text, a floating button view, a
 * ViewPager2 with its TabLayout, and an included toolbar exposed as a MaterialAppBarBinding. bind
 * finds the five children in order and fails with a NullPointerException naming the first missing
 * id. inflate builds the layout first and then calls bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.ixretec.ixretec.R;

/** View binding of layout expandable_tabs. */
public final class ExpandableTabsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final View issueFab;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * The toolbar is held as a nested binding rather than as a plain view, so its own children are
   * reached through this field.
   */
  @NonNull
  public final MaterialAppBarBinding toolbar;

  private ExpandableTabsBinding(@NonNull LinearLayout rootView, @NonNull TextView descriptionText, @NonNull View issueFab, @NonNull ViewPager2 pager, @NonNull TabLayout tabLayout, @NonNull MaterialAppBarBinding toolbar) {
    this.rootView = rootView;
    this.descriptionText = descriptionText;
    this.issueFab = issueFab;
    this.pager = pager;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpandableTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpandableTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to the inflater so that it returns the inflated root rather than the parent.
    // Attaching is done by hand next, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.expandable_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpandableTabsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.issue_fab;
      View issueFab = ViewBindings.findChildViewById(rootView, id);
      if (issueFab == null) {
        break missingId;
      }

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

      id = R.id.toolbar;
      // The toolbar is first found as a plain View, and only after the null check is it handed to
      // MaterialAppBarBinding.bind. Any failure inside that call comes from that method, not from
      // this block's message.
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      MaterialAppBarBinding toolbar = MaterialAppBarBinding.bind(toolbarView);

      // All five views are known to be non-null here. The root must be a LinearLayout or the cast
      // throws.
      return new ExpandableTabsBinding((LinearLayout) rootView, descriptionText, issueFab, pager, tabLayout, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
