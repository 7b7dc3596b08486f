/*
 * Holds typed references to the views of the alarm_fragment_recipients layout, so callers can
 * reach them without their own lookups. Both inflate overloads build the view tree and pass its
 * root to bind. bind looks up each required child by id in a fixed order, wraps the included app
 * bar in its own binding, and builds an instance only when all five children are present. A
 * missing child stops the walk at that id and raises a NullPointerException that names it. The
 * fields are final, and getRoot returns the same root that bind was given.
 */
package com.ixretec.ixretec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.MaterialAppBarBinding;
import com.ixretec.ixretec.R;

/** View binding of layout alarm_fragment_recipients. */
public final class AlarmFragmentRecipientsBinding implements ViewBinding {
  /**
   * Top-level view of the layout. The constructor call in bind casts the given root to
   * LinearLayout, so a root of any other type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding built by MaterialAppBarBinding.bind from the view found under included_bar,
   * rather than the raw included view itself.
   */
  @NonNull
  public final MaterialAppBarBinding includedBar;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final RecyclerView secondList;

  private AlarmFragmentRecipientsBinding(@NonNull LinearLayout rootView, @NonNull MaterialAppBarBinding includedBar, @NonNull RecyclerView listView, @NonNull ProgressBar progressBar, @NonNull SearchView searchView, @NonNull RecyclerView secondList) {
    this.rootView = rootView;
    this.includedBar = includedBar;
    this.listView = listView;
    this.progressBar = progressBar;
    this.searchView = searchView;
    this.secondList = secondList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmFragmentRecipientsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmFragmentRecipientsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params that suit it, but attaching is
    // always done by the next step instead. With attachToParent true and a null parent, addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.alarm_fragment_recipients, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmFragmentRecipientsBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this labeled block with id still holding the id just
    // tried, so the code after the block reports the first missing view. Reaching the return
    // inside the block means every lookup succeeded.
    missingId: {
      id = R.id.included_bar;
      View includedBarView = ViewBindings.findChildViewById(rootView, id);
      if (includedBarView == null) {
        break missingId;
      }
      // The nested bind can throw on its own for an id missing inside the included layout, before
      // list_view and the later ids here are checked.
      MaterialAppBarBinding includedBar = MaterialAppBarBinding.bind(includedBarView);

      id = R.id.list_view;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.search_view;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.second_list;
      RecyclerView secondList = ViewBindings.findChildViewById(rootView, id);
      if (secondList == null) {
        break missingId;
      }

      return new AlarmFragmentRecipientsBinding((LinearLayout) rootView, includedBar, listView, progressBar, searchView, secondList);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the message.
    // It throws Resources.NotFoundException if the id has no name in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
