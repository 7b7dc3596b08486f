/*
 * Wraps an already-inflated LinearLayout and looks up its required child views by id, exposing
 * them as final fields so callers skip repeated findViewById calls. The only entry point is the
 * static bind method. It checks each id in a fixed order and either builds the binding or throws,
 * naming the first id it could not find. There is no inflate method, so the caller must inflate
 * the layout and pass in its root. Once built, the binding holds plain references and does no
 * further lookup.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixretec.ixretec.R;
import com.mikepenz.materialdrawer.view.BezelImageView;

public final class AccountHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final BezelImageView imageView;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView ratingsText;

  /**
   * Same object as the root view: bind casts the root once and passes it as both rootView and
   * header.
   */
  @NonNull
  public final LinearLayout header;

  @NonNull
  public final ImageView headerImageView;

  private AccountHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView addressText,
      @NonNull BezelImageView imageView, @NonNull TextView descriptionText,
      @NonNull TextView priceText, @NonNull TextView ratingsText, @NonNull LinearLayout header,
      @NonNull ImageView headerImageView) {
    this.rootView = rootView;
    this.addressText = addressText;
    this.imageView = imageView;
    this.descriptionText = descriptionText;
    this.priceText = priceText;
    this.ratingsText = ratingsText;
    this.header = header;
    this.headerImageView = headerImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.address_text;
      // findChildViewById is generic, so a view found with this id but of another class fails with
      // ClassCastException at this assignment instead of being reported as missing.
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.bezel_image_view;
      BezelImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.ratings_text;
      TextView ratingsText = ViewBindings.findChildViewById(rootView, id);
      if (ratingsText == null) {
        break missingId;
      }

      // The cast sits between lookups, so a missing address, image, description, price or ratings
      // view is reported before a wrong root type would throw ClassCastException here.
      LinearLayout header = (LinearLayout) rootView;

      id = R.id.header_image_view;
      ImageView headerImageView = ViewBindings.findChildViewById(rootView, id);
      if (headerImageView == null) {
        break missingId;
      }

      return new AccountHeaderBinding(header, addressText, imageView,
          descriptionText, priceText, ratingsText, header, headerImageView);
    }
    // getResourceName turns the numeric id into its package:id/entry form, so a missing header
    // image gives a message ending in id/header_image_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
