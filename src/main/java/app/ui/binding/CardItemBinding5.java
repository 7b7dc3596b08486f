/*
 * Binds the member card layout, whose root is a MaterialCardView. inflate builds
 * R.layout.item_miembro and hands it to bind. bind finds the avatar, icon, label and fingerprint
 * text among the root's children and takes cardView from the root itself. As a result, cardView
 * and getRoot return the same object. Lookups run in field order, and the first missing one ends
 * binding with a NullPointerException naming its ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixretec.ixretec.R;
import com.google.android.material.card.MaterialCardView;

/** View binding para R.layout.item_miembro. */
public final class CardItemBinding5 implements ViewBinding {
  @NonNull private final MaterialCardView rootView;

  @NonNull public final ImageView cardAvatar;

  @NonNull public final ImageView cardIcon;

  @NonNull public final TextView cardLabel;

  /**
   * Same object as rootView, because bind fills it by casting the root rather than by an ID
   * lookup.
   */
  @NonNull public final MaterialCardView cardView;

  @NonNull public final TextView tvCardFingerprint;

  private CardItemBinding5(@NonNull MaterialCardView rootView, @NonNull ImageView cardAvatar,
      @NonNull ImageView cardIcon, @NonNull TextView cardLabel, @NonNull MaterialCardView cardView,
      @NonNull TextView tvCardFingerprint) {
    this.rootView = rootView;
    this.cardAvatar = cardAvatar;
    this.cardIcon = cardIcon;
    this.cardLabel = cardLabel;
    this.cardView = cardView;
    this.tvCardFingerprint = tvCardFingerprint;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardItemBinding5 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens only through the addView below, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_miembro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardItemBinding5 bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id naming the missing view.
    missingId: {
      ImageView cardAvatar;
      id = R.id.cardAvatar;
      // findChildViewById searches the views below the root, which is why cardView further down
      // comes from a cast instead.
      cardAvatar = ViewBindings.findChildViewById(rootView, id);
      if (cardAvatar == null) {
        break missingId;
      }

      ImageView cardIcon;
      id = R.id.cardIcon;
      cardIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardIcon == null) {
        break missingId;
      }

      TextView cardLabel;
      id = R.id.cardLabel;
      cardLabel = ViewBindings.findChildViewById(rootView, id);
      if (cardLabel == null) {
        break missingId;
      }

      MaterialCardView cardView;
      // id is not reassigned here because no lookup can fail. Only the cast can throw, with
      // ClassCastException, if the root is not a MaterialCardView.
      cardView = (MaterialCardView) rootView;

      TextView tvCardFingerprint;
      id = R.id.tvCardFingerprint;
      tvCardFingerprint = ViewBindings.findChildViewById(rootView, id);
      if (tvCardFingerprint == null) {
        break missingId;
      }

      return new CardItemBinding5((MaterialCardView) rootView, cardAvatar, cardIcon, cardLabel,
          cardView, tvCardFingerprint);
    }
    // Reached only through a break, so id is the last ID that was looked up and not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
