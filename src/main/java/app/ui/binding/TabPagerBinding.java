/*
 * Binds the tab_pager layout: a LinearLayout holding a ViewPager2, a summary line, a TabLayout and
 * an empty-state text. inflate produces the tree and bind checks the four ids in order. bind
 * returns a binding only when all four are found and otherwise throws with the first missing id's
 * name.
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

import com.ixretec.ixretec.R;
import com.ixretec.ixretec.view.channels.MessageWriteSummaryLine;
import com.google.android.material.tabs.TabLayout;

public final class TabPagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final MessageWriteSummaryLine summaryLine;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Found under the empty_text id.
   */
  @NonNull
  public final TextView emptyText;

  private TabPagerBinding(@NonNull LinearLayout rootView, @NonNull ViewPager2 pager,
      @NonNull MessageWriteSummaryLine summaryLine, @NonNull TabLayout tabLayout,
      @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.pager = pager;
    this.summaryLine = summaryLine;
    this.tabLayout = tabLayout;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. The root is added to it only when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.tab_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabPagerBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // SearchChannelsBinding uses the same summary_line id and view class. Each lookup stays
      // beneath its own root, so the two never conflict.
      id = R.id.summary_line;
      MessageWriteSummaryLine summaryLine = ViewBindings.findChildViewById(rootView, id);
      if (summaryLine == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all four children are found. Another root type
      // throws ClassCastException here.
      return new TabPagerBinding((LinearLayout) rootView, pager, summaryLine, tabLayout, emptyText);
    }
    // Example: if pager and summary_line exist but tab_layout is absent, id holds R.id.tab_layout
    // and the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
