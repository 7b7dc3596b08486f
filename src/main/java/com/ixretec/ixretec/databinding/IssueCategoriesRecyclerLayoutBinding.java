/*
 * Binds a layout that pairs a category_back text view with a RecyclerView. inflate builds the
 * layout, and bind finds both views by id. bind returns a binding holding them or throws an
 * exception naming the first id not found.
 */
package com.ixretec.ixretec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixretec.ixretec.R;

/** View binding of layout issue_categories_recycler_layout. */
public final class IssueCategoriesRecyclerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind accepts any view under category_back whose class is TextView or a subclass of it.
   */
  @NonNull
  public final TextView categoryBack;

  @NonNull
  public final RecyclerView recyclerView;

  private IssueCategoriesRecyclerLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView categoryBack, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.categoryBack = categoryBack;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IssueCategoriesRecyclerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IssueCategoriesRecyclerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.issue_categories_recycler_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IssueCategoriesRecyclerLayoutBinding bind(@NonNull View rootView) {
    int id;
    // category_back is checked before recycler_view, so a layout missing both reports
    // category_back.
    missingId: {
      id = R.id.category_back;
      TextView categoryBack = ViewBindings.findChildViewById(rootView, id);
      if (categoryBack == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // A view under recycler_view that is not a RecyclerView fails with ClassCastException at
      // this assignment, not with the missing-id exception.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new IssueCategoriesRecyclerLayoutBinding((LinearLayout) rootView, categoryBack, recyclerView);
    }
    // Converts the failed id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
