/*
 * Gives typed access to a card layout whose root is a MaterialCardView. inflate builds the tree
 * from R.layout.card_item_alt and passes it to bind. bind looks up five required children by ID in
 * a fixed order and either returns a populated binding or throws naming the first missing ID.
 */
package app.ui.binding;

import com.ixretec.ixretec.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

public final class CardItemAltBinding implements ViewBinding {

  private final MaterialCardView rootView;

  public final Button cardPrimaryAction;

  public final ImageView cardAccentIcon;

  public final TextView cardBodyText;

  /**
   * Holds the view found under ID subtitle_view_2, not under an ID matching the field name.
   */
  public final TextView cardTitleText;

  /**
   * Holds the view found under ID title_view_4.
   */
  public final TextView cardFooterText;

  private CardItemAltBinding(
      MaterialCardView rootView,
      ImageView cardAccentIcon,
      Button cardPrimaryAction,
      TextView cardTitleText,
      TextView cardBodyText,
      TextView cardFooterText
  ) {
    this.rootView = rootView;
    this.cardAccentIcon = cardAccentIcon;
    this.cardPrimaryAction = cardPrimaryAction;
    this.cardTitleText = cardTitleText;
    this.cardBodyText = cardBodyText;
    this.cardFooterText = cardFooterText;
  }

  @Override
  public MaterialCardView getRoot() {
    return this.rootView;
  }

  public static CardItemAltBinding bind(View viewArg) {
    // i tracks the ID being looked up, so the exception after the nested checks names the first
    // one that came back null; for example, icon found but card_primary_action missing leaves i at
    // R.id.card_primary_action.
    int i = R.id.icon;
    ImageView cardAccentIcon = ViewBindings.findChildViewById(viewArg, R.id.icon);
    if (cardAccentIcon != null) {
      i = R.id.card_primary_action;
      Button cardPrimaryAction = ViewBindings.findChildViewById(viewArg, R.id.card_primary_action);
      if (cardPrimaryAction != null) {
        i = R.id.subtitle_view_2;
        TextView cardTitleText = ViewBindings.findChildViewById(viewArg, R.id.subtitle_view_2);
        if (cardTitleText != null) {
          i = R.id.card_body_text;
          TextView cardBodyText = ViewBindings.findChildViewById(viewArg, R.id.card_body_text);
          if (cardBodyText != null) {
            i = R.id.title_view_4;
            TextView cardFooterText = ViewBindings.findChildViewById(viewArg, R.id.title_view_4);
            if (cardFooterText != null) {
              return new CardItemAltBinding((MaterialCardView) viewArg, cardAccentIcon, cardPrimaryAction, cardTitleText, cardBodyText, cardFooterText);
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
    // attachToRoot is false so the parent only supplies layout parameters; attaching is done by
    // addView when boolArg is true, which then needs a non-null viewGroupArg.
    View root = layoutInflaterArg.inflate(R.layout.card_item_alt, viewGroupArg, false);
    if (boolArg) {
      viewGroupArg.addView(root);
    }
    return bind(root);
  }
}
