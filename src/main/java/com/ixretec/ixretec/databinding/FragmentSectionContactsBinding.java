/*
 * Collects the views of a contacts-section layout into final fields, among them a tab strip, a
 * pager, a list and an included app bar. inflate produces the tree and defers to bind. bind
 * resolves six ids in field order, binds the app bar through its own binding class and throws on
 * the first id it cannot find.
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
import androidx.viewpager2.widget.ViewPager2;
import app.ui.binding.MaterialAppBarBinding;
import com.google.android.material.tabs.TabLayout;
import com.ixretec.ixretec.R;

/** View binding of layout fragment_section_contacts. */
public final class FragmentSectionContactsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialAppBarBinding appBar;

  /**
   * content and searchFragment are kept as plain View, so callers get no type-specific methods on
   * them without a cast.
   */
  @NonNull
  public final View content;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View searchFragment;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentSectionContactsBinding(@NonNull LinearLayout rootView, @NonNull MaterialAppBarBinding appBar, @NonNull View content, @NonNull RecyclerView recyclerView, @NonNull View searchFragment, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.content = content;
    this.recyclerView = recyclerView;
    this.searchFragment = searchFragment;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSectionContactsBinding inflate(@NonNull LayoutInflater inflater) {
    // One-argument form: no parent is given, so the root gets no parent layout parameters and
    // stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSectionContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_section_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSectionContactsBinding bind(@NonNull View rootView) {
    int id;
    // The six lookups run in a fixed order. If tab_layout and view_pager were both missing, only
    // tab_layout would be reported, because the block exits at the first null.
    missingId: {
      id = R.id.app_bar;
      View appBarView = ViewBindings.findChildViewById(rootView, id);
      if (appBarView == null) {
        break missingId;
      }
      // The app bar binding is created before content is checked. If this nested bind throws, its
      // exception surfaces ahead of any later missing id.
      MaterialAppBarBinding appBar = MaterialAppBarBinding.bind(appBarView);

      id = R.id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_fragment;
      View searchFragment = ViewBindings.findChildViewById(rootView, id);
      if (searchFragment == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentSectionContactsBinding((LinearLayout) rootView, appBar, content, recyclerView, searchFragment, tabLayout, viewPager);
    }
    // getResourceName turns the numeric id into a readable package:id/name string for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
