/*
 * Gives typed access to a layout rooted in a CoordinatorLayout, starting from an already inflated
 * view, since only bind is offered. bind looks up eight children in order, takes the root itself
 * as rootContainer, and passes all of them to the private constructor. The first absent child
 * stops the lookups and raises a NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ixretec.ixretec.R;
import com.ixretec.ixretec.view.channels.MessageWriteSummaryLine;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * UI Binding class for a layout.
 * This class provides type-safe access to UI elements defined in the XML layout.
 */
public final class MainScreenBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView pickNumber;

  /**
   * Same object as rootView; bind fills it by casting the root.
   */
  @NonNull
  public final CoordinatorLayout rootContainer;

  /**
   * A ViewPager2 found under no_recents_info.
   */
  @NonNull
  public final ViewPager2 noRecentsInfo;

  @NonNull
  public final TextView previewFilesize;

  /**
   * A MessageWriteSummaryLine found under preview_filetype.
   */
  @NonNull
  public final MessageWriteSummaryLine previewFiletype;

  @NonNull
  public final TabLayout tabHost;

  private MainScreenBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull CollapsingToolbarLayout toolbarLayout, @NonNull Toolbar toolbar,
      @NonNull ImageView pickNumber, @NonNull CoordinatorLayout rootContainer,
      @NonNull ViewPager2 noRecentsInfo, @NonNull TextView previewFilesize,
      @NonNull MessageWriteSummaryLine previewFiletype, @NonNull TabLayout tabHost) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.toolbarLayout = toolbarLayout;
    this.toolbar = toolbar;
    this.pickNumber = pickNumber;
    this.rootContainer = rootContainer;
    this.noRecentsInfo = noRecentsInfo;
    this.previewFilesize = previewFilesize;
    this.previewFiletype = previewFiletype;
    this.tabHost = tabHost;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainScreenBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A null lookup breaks out past the return with id naming that view; if toolbar is absent, the
    // message names R.id.toolbar.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.pick_number;
      ImageView pickNumber = ViewBindings.findChildViewById(rootView, id);
      if (pickNumber == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because the child lookups search below the root. A
      // root that is not a CoordinatorLayout fails here with ClassCastException, after the first
      // four lookups have already succeeded.
      CoordinatorLayout rootContainer = (CoordinatorLayout) rootView;

      id = R.id.no_recents_info;
      ViewPager2 noRecentsInfo = ViewBindings.findChildViewById(rootView, id);
      if (noRecentsInfo == null) {
        break missingId;
      }

      id = R.id.preview_filesize;
      TextView previewFilesize = ViewBindings.findChildViewById(rootView, id);
      if (previewFilesize == null) {
        break missingId;
      }

      id = R.id.preview_filetype;
      MessageWriteSummaryLine previewFiletype = ViewBindings.findChildViewById(rootView, id);
      if (previewFiletype == null) {
        break missingId;
      }

      id = R.id.tab_host;
      TabLayout tabHost = ViewBindings.findChildViewById(rootView, id);
      if (tabHost == null) {
        break missingId;
      }

      // This second cast of the same root cannot fail once the earlier cast has passed.
      return new MainScreenBinding((CoordinatorLayout) rootView, appBar, toolbarLayout, toolbar,
          pickNumber, rootContainer, noRecentsInfo, previewFilesize, previewFiletype, tabHost);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
