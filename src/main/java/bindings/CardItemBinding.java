/*
 * Binds the card_item layout, whose root is a MaterialCardView holding seven required children:
 * texts for date, subtitle, price and ongoing, two images and an approval-state view. The two
 * inflate overloads create the card and call bind. bind looks every child up by id and returns the
 * binding, or throws with the name of the first id it cannot find.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.ixretec.ixretec.R;

/** View binding of layout card_item. */
public final class CardItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Kept as a plain View; code that needs more than View methods must cast it.
   */
  @NonNull
  public final View approvalState;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView ongoing;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final ImageView thumbnail;

  private CardItemBinding(@NonNull MaterialCardView rootView, @NonNull View approvalState, @NonNull TextView date, @NonNull ImageView icon, @NonNull TextView ongoing, @NonNull TextView price, @NonNull TextView subtitle, @NonNull ImageView thumbnail) {
    this.rootView = rootView;
    this.approvalState = approvalState;
    this.date = date;
    this.icon = icon;
    this.ongoing = ongoing;
    this.price = price;
    this.subtitle = subtitle;
    this.thumbnail = thumbnail;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The card gets its layout params from parent but is added to it only through addView when
   * attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static CardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardItemBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so a break leaves the failing id in it.
    int id;
    missingId: {
      id = R.id.approval_state;
      // Lookups search the views under rootView in field order. With approval_state and price both
      // absent, only approval_state is reported.
      View approvalState = ViewBindings.findChildViewById(rootView, id);
      if (approvalState == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.ongoing;
      TextView ongoing = ViewBindings.findChildViewById(rootView, id);
      if (ongoing == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      // The root must be a MaterialCardView, or the cast throws ClassCastException.
      return new CardItemBinding((MaterialCardView) rootView, approvalState, date, icon, ongoing, price, subtitle, thumbnail);
    }
    // Only a break reaches here; the message carries the full resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
