/*
 * Binds a card layout whose root is a MaterialCardView. Its children include an image, counts,
 * rating text, a favorite button, and two headers that are each bound again as
 * ImageTextPairBinding. inflate reads the card layout and delegates to bind, while
 * AppBarScreenBinding calls bind directly on its card_header view. bind checks ids in a fixed
 * order and throws with the first missing one. Nested header bindings are made as soon as their
 * views are found, so errors from inside a header come out before later ids are checked. The
 * finished object only holds references.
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
import com.ixretec.ixretec.view.FavoriteButton;
import com.google.android.material.card.MaterialCardView;

public final class FavoriteCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Nested binding over the favorite_header view, created by ImageTextPairBinding.bind during this
   * class's bind.
   */
  @NonNull
  public final ImageTextPairBinding favoriteHeader;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView placesCount;

  @NonNull
  public final FavoriteButton favoriteButton;

  @NonNull
  public final TextView paragraph;

  @NonNull
  public final TextView rating;

  @NonNull
  public final TextView reviewsCount;

  /**
   * Same instance as rootView: the root is cast in bind and stored in both fields.
   */
  @NonNull
  public final MaterialCardView root;

  @NonNull
  public final ImageTextPairBinding suggestionHeader;

  /**
   * A ConstraintLayout Group, a helper that references other views by id rather than containing
   * them as children.
   */
  @NonNull
  public final Group suggestionHeaderContent;

  @NonNull
  public final TextView suggestionHeaderSubtitle;

  @NonNull
  public final TextView suggestionHeaderTitle;

  private FavoriteCardBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageTextPairBinding favoriteHeader, @NonNull ImageView imageView,
      @NonNull TextView placesCount, @NonNull FavoriteButton favoriteButton,
      @NonNull TextView paragraph, @NonNull TextView rating, @NonNull TextView reviewsCount,
      @NonNull MaterialCardView root, @NonNull ImageTextPairBinding suggestionHeader,
      @NonNull Group suggestionHeaderContent, @NonNull TextView suggestionHeaderSubtitle,
      @NonNull TextView suggestionHeaderTitle) {
    this.rootView = rootView;
    this.favoriteHeader = favoriteHeader;
    this.imageView = imageView;
    this.placesCount = placesCount;
    this.favoriteButton = favoriteButton;
    this.paragraph = paragraph;
    this.rating = rating;
    this.reviewsCount = reviewsCount;
    this.root = root;
    this.suggestionHeader = suggestionHeader;
    this.suggestionHeaderContent = suggestionHeaderContent;
    this.suggestionHeaderSubtitle = suggestionHeaderSubtitle;
    this.suggestionHeaderTitle = suggestionHeaderTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoriteCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.favorite_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoriteCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.favorite_header;
      View favoriteHeader = ViewBindings.findChildViewById(rootView, id);
      if (favoriteHeader == null) {
        break missingId;
      }
      // Binding the header here means an ImageTextPairBinding failure is thrown from this call,
      // ahead of any check for image_view and the later ids.
      ImageTextPairBinding binding_favoriteHeader = ImageTextPairBinding.bind(favoriteHeader);

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.places_count;
      TextView placesCount = ViewBindings.findChildViewById(rootView, id);
      if (placesCount == null) {
        break missingId;
      }

      id = R.id.favorite_button;
      FavoriteButton favoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteButton == null) {
        break missingId;
      }

      id = R.id.paragraph;
      TextView paragraph = ViewBindings.findChildViewById(rootView, id);
      if (paragraph == null) {
        break missingId;
      }

      id = R.id.rating;
      TextView rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.reviews_count;
      TextView reviewsCount = ViewBindings.findChildViewById(rootView, id);
      if (reviewsCount == null) {
        break missingId;
      }

      // The cast is placed mid-walk: a root that is not a MaterialCardView throws
      // ClassCastException only if the seven earlier lookups all succeed.
      MaterialCardView root = (MaterialCardView) rootView;

      id = R.id.suggestion_header;
      View suggestionHeader = ViewBindings.findChildViewById(rootView, id);
      if (suggestionHeader == null) {
        break missingId;
      }
      // The second nested header is bound the same way, so its inner failures come before the
      // suggestion_header_content, subtitle and title checks.
      ImageTextPairBinding binding_suggestionHeader = ImageTextPairBinding.bind(suggestionHeader);

      id = R.id.suggestion_header_content;
      Group suggestionHeaderContent = ViewBindings.findChildViewById(rootView, id);
      if (suggestionHeaderContent == null) {
        break missingId;
      }

      id = R.id.suggestion_header_subtitle;
      TextView suggestionHeaderSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (suggestionHeaderSubtitle == null) {
        break missingId;
      }

      id = R.id.suggestion_header_title;
      TextView suggestionHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (suggestionHeaderTitle == null) {
        break missingId;
      }

      // The root is cast again here and appears twice in the call, as rootView and as root.
      return new FavoriteCardBinding((MaterialCardView) rootView, binding_favoriteHeader, imageView,
          placesCount, favoriteButton, paragraph, rating, reviewsCount, root,
          binding_suggestionHeader, suggestionHeaderContent, suggestionHeaderSubtitle,
          suggestionHeaderTitle);
    }
    // Reports the entry name of the last id assigned, which is the one whose lookup failed. For
    // example, a missing rating view yields a message ending in id/rating.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
