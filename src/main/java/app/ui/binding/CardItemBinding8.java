/*
 * Holds typed references to the children of a card layout rooted in a MaterialCardView. inflate
 * creates the tree from R.layout.card_item_8 without attaching it, optionally adds it to the
 * parent, and then calls bind. bind resolves five child IDs in a fixed order and fails on the
 * first one absent.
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

public final class CardItemBinding8 implements ViewBinding {

    private final MaterialCardView root;

    public final Button actionButton;

    public final ImageView icon;

    public final TextView subtitleText;

    /**
     * Receives the view with ID subtitle_view_2, while subtitleText receives card_body_text and
     * captionText receives title_view_4.
     */
    public final TextView titleText;

    public final TextView captionText;

    /**
     * Three parameters share the type TextView, so the compiler cannot catch a swapped argument;
     * bind passes them in lookup order.
     */
    private CardItemBinding8(MaterialCardView root, ImageView icon, Button actionButton, TextView titleText, TextView subtitleText, TextView captionText) {
        this.root = root;
        this.icon = icon;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
    }

    @Override
    public MaterialCardView getRoot() {
        return this.root;
    }

    public static CardItemBinding8 bind(View viewArg) {
        // Each lookup first stores its ID in i; when a check fails, control drops to the throw
        // with i still naming that ID, so a tree missing only title_view_4 reports title_view_4.
        int i = R.id.icon;
        ImageView icArg = ViewBindings.findChildViewById(viewArg, R.id.icon);
        if (icArg != null) {
            i = R.id.card_primary_action;
            Button actionButton = ViewBindings.findChildViewById(viewArg, R.id.card_primary_action);
            if (actionButton != null) {
                i = R.id.subtitle_view_2;
                TextView titleText = ViewBindings.findChildViewById(viewArg, R.id.subtitle_view_2);
                if (titleText != null) {
                    i = R.id.card_body_text;
                    TextView subtitleText = ViewBindings.findChildViewById(viewArg, R.id.card_body_text);
                    if (subtitleText != null) {
                        i = R.id.title_view_4;
                        TextView captionText = ViewBindings.findChildViewById(viewArg, R.id.title_view_4);
                        if (captionText != null) {
                            // Casting viewArg throws ClassCastException if the passed root is not
                            // a MaterialCardView, and that happens only after every child lookup
                            // has already succeeded.
                            return new CardItemBinding8((MaterialCardView) viewArg, icArg, actionButton, titleText, subtitleText, captionText);
                        }
                    }
                }
            }
        }
        String missing = viewArg.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }

    public static CardItemBinding8 inflate(LayoutInflater layoutInflaterArg, ViewGroup viewGroupArg, boolean boolArg) {
        View root = layoutInflaterArg.inflate(R.layout.card_item_8, viewGroupArg, false);
        if (boolArg) {
            viewGroupArg.addView(root);
        }
        return bind(root);
    }
}
