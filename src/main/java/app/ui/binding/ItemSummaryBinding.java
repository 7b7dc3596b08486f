/*
 * Binds a ConstraintLayout row with heading, content and extra texts and an image. inflate reads
 * the drawer item layout and passes its root to bind. bind resolves the four ids in order and
 * throws with the first one that is absent. When all exist, it casts the root to ConstraintLayout
 * and stores the references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixretec.ixretec.R;

public final class ItemSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView extraText;

  @NonNull
  public final TextView headingText;

  @NonNull
  public final TextView contentText;

  /**
   * Resolved from summary_image_view, so a missing image is reported under that name, not under
   * image_view.
   */
  @NonNull
  public final ImageView imageView;

  private ItemSummaryBinding(@NonNull ConstraintLayout rootView, @NonNull TextView extraText,
      @NonNull TextView headingText, @NonNull TextView contentText, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.extraText = extraText;
    this.headingText = headingText;
    this.contentText = contentText;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent with attach set to false, letting the parent shape the root's layout
    // params, then attaches manually if asked. The parent must be non-null in that case.
    View root = inflater.inflate(R.layout.generic_badge_drawer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSummaryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.extra_text;
      TextView extraText = ViewBindings.findChildViewById(rootView, id);
      if (extraText == null) {
        break missingId;
      }

      id = R.id.heading_text;
      TextView headingText = ViewBindings.findChildViewById(rootView, id);
      if (headingText == null) {
        break missingId;
      }

      id = R.id.content_text;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.summary_image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // A ClassCastException here means every child was found but the root is not a
      // ConstraintLayout.
      return new ItemSummaryBinding((ConstraintLayout) rootView, extraText, headingText,
          contentText, imageView);
    }
    // id still holds the failed lookup's value, since each check assigns it just before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
