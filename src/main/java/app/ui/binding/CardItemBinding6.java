/*
 * Resolves the views of the card_item layout into one object of typed, non-null references, so
 * callers reach each child without repeated lookups. inflate builds the layout and hands the new
 * root to bind. bind looks up each required ID in a fixed order, wraps the three row includes in
 * their own TextViewBinding objects, and constructs the instance only if every lookup succeeds. A
 * missing view ends the lookups early and becomes a NullPointerException naming that resource.
 * Instances hold references only and point into the single view tree passed to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixretec.ixretec.R;
import com.google.android.material.card.MaterialCardView;

public final class CardItemBinding6 implements ViewBinding {
  /**
   * The card itself. bind passes the same object for both this field and cardView, so getRoot()
   * and cardView are one view.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView statusText;

  /**
   * Holds the views inside row1_include, which TextViewBinding.bind resolves rather than this
   * class; row2Binding and row3Binding follow the same pattern.
   */
  @NonNull
  public final TextViewBinding row1Binding;

  @NonNull
  public final TextViewBinding row2Binding;

  @NonNull
  public final TextViewBinding row3Binding;

  @NonNull
  public final Group detailsGroup;

  /**
   * Private, so instances come only from bind, which reaches this call only after every argument
   * has been found non-null.
   */
  private CardItemBinding6(@NonNull MaterialCardView rootView, @NonNull MaterialCardView cardView,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView dateText,
      @NonNull ImageView iconImage, @NonNull ImageView avatarImage, @NonNull TextView statusText,
      @NonNull TextViewBinding row1Binding, @NonNull TextViewBinding row2Binding,
      @NonNull TextViewBinding row3Binding, @NonNull Group detailsGroup) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.dateText = dateText;
    this.iconImage = iconImage;
    this.avatarImage = avatarImage;
    this.statusText = statusText;
    this.row1Binding = row1Binding;
    this.row2Binding = row2Binding;
    this.row3Binding = row3Binding;
    this.detailsGroup = detailsGroup;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardItemBinding6 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false even when attaching is requested: parent supplies the layout params, and
    // the add happens separately below.
    View root = inflater.inflate(R.layout.card_item, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardItemBinding6 bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names exactly the view that was
    // missing.
    int id;
    // Any failed lookup breaks out of this labeled block and skips the constructor, so the code
    // after the block runs only on failure.
    missingId: {
      // The cast comes before any lookup, so a root that is not a MaterialCardView throws
      // ClassCastException at once rather than taking the missing-ID path.
      MaterialCardView cardView = (MaterialCardView) rootView;

      id = R.id.card_title;
      // findChildViewById searches the root's children and returns null when none carries the ID.
      // Its result is assigned to the declared type, so a view of another class fails here with
      // ClassCastException.
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.card_subtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.row1_include;
      View row1Include = ViewBindings.findChildViewById(rootView, id);
      if (row1Include == null) {
        break missingId;
      }
      // The include root is handed to TextViewBinding.bind, which resolves the row's inner views;
      // this method checks only that the include itself exists.
      TextViewBinding row1Binding = TextViewBinding.bind(row1Include);

      id = R.id.row2_include;
      View row2Include = ViewBindings.findChildViewById(rootView, id);
      if (row2Include == null) {
        break missingId;
      }
      TextViewBinding row2Binding = TextViewBinding.bind(row2Include);

      id = R.id.row3_include;
      View row3Include = ViewBindings.findChildViewById(rootView, id);
      if (row3Include == null) {
        break missingId;
      }
      TextViewBinding row3Binding = TextViewBinding.bind(row3Include);

      id = R.id.details_group;
      // This is the last required ID, so reaching the constructor means all ten lookups passed.
      Group detailsGroup = ViewBindings.findChildViewById(rootView, id);
      if (detailsGroup == null) {
        break missingId;
      }

      return new CardItemBinding6((MaterialCardView) rootView, cardView, titleText, subtitleText,
          dateText, iconImage, avatarImage, statusText, row1Binding, row2Binding,
          row3Binding, detailsGroup);
    }
    // getResourceName turns the numeric ID back into its package:type/name form; for example, a
    // missing card_subtitle yields a message ending in id/card_subtitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
