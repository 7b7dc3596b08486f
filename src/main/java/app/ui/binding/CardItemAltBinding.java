package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

/**
 * Uses the same five child ids, in the same order, as CardItemBinding8, but is inflated from a
 * different layout resource. Each layout must declare all five ids for its binding to succeed.
 */
public final class CardItemAltBinding implements ViewBinding {

  private final MaterialCardView rootView;

  public final Button cardPrimaryAction;

  public final ImageView cardAccentIcon;

  public final TextView cardBodyText;

  public final TextView cardTitleText;

  public final TextView cardFooterText;

  private CardItemAltBinding(
      MaterialCardView materialCardViewArg,
      ImageView imageViewArg,
      Button buttonArg,
      TextView titleArg,
      TextView bodyArg,
      TextView footerArg
  ) {
    this.rootView = materialCardViewArg;
    this.cardAccentIcon = imageViewArg;
    this.cardPrimaryAction = buttonArg;
    this.cardTitleText = titleArg;
    this.cardBodyText = bodyArg;
    this.cardFooterText = footerArg;
  }

  @Override
  public MaterialCardView getRoot() {
    return this.rootView;
  }

  /**
   * The first child not found stops the lookups, and its resource name goes into the exception
   * message.
   */
  public static CardItemAltBinding bind(View viewArg) {
    // Tracks the id under lookup so the error reports exactly the missing one.
    int i = 2131362879;
    ImageView imageViewArg = (ImageView) ViewBindings.findChildViewById(viewArg, 2131362879);
    if (imageViewArg != null) {
      i = 2131363471;
      Button buttonArg = (Button) ViewBindings.findChildViewById(viewArg, 2131363471);
      if (buttonArg != null) {
        i = 2131363706;
        TextView titleArg = (TextView) ViewBindings.findChildViewById(viewArg, 2131363706);
        if (titleArg != null) {
          i = 2131363785;
          TextView bodyArg = (TextView) ViewBindings.findChildViewById(viewArg, 2131363785);
          if (bodyArg != null) {
            i = 2131363892;
            TextView footerArg = (TextView) ViewBindings.findChildViewById(viewArg, 2131363892);
            if (footerArg != null) {
              // viewArg must be a MaterialCardView or the cast throws ClassCastException.
              return new CardItemAltBinding((MaterialCardView) viewArg, imageViewArg, buttonArg, titleArg, bodyArg, footerArg);
            }
          }
        }
      }
    }
    String missing = viewArg.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(missing));
  }

  public static CardItemAltBinding inflate(LayoutInflater layoutInflaterArg, ViewGroup viewGroupArg,
      boolean boolArg) {
    // Inflated unattached so the parent's layout params apply, then added when boolArg is true. A
    // null viewGroupArg with boolArg true fails at addView.
    View root = layoutInflaterArg.inflate(2131558818, viewGroupArg, false);
    if (boolArg) {
      viewGroupArg.addView(root);
    }
    return bind(root);
  }
}
