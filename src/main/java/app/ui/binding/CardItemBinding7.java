/*
 * Binds a MaterialCardView root and seven required descendants to typed fields. inflate creates
 * the card from its layout and optionally attaches it, then defers to bind. bind looks up the
 * title, text and image views in order and throws naming the first absent ID. The root card is
 * exposed twice: privately through getRoot and publicly as card.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixretec.ixretec.R;
import com.google.android.material.card.MaterialCardView;

public final class CardItemBinding7 implements ViewBinding {
    @NonNull private final MaterialCardView root;
    /**
     * Refers to the same object as root, because bind passes v for both. Changes made through card
     * affect the root view itself.
     */
    @NonNull public final MaterialCardView card;
    @NonNull public final TextView date;
    @NonNull public final ImageView icon;
    @NonNull public final TextView price;
    @NonNull public final TextView status;
    @NonNull public final TextView subtitle;
    @NonNull public final ImageView thumbnail;
    @NonNull public final TextView title;
    /**
     * The constructor takes card as a separate parameter, yet bind supplies it from v instead of
     * from a child lookup. This is why no R.id.card is searched.
     */
    private CardItemBinding7(@NonNull MaterialCardView root, @NonNull TextView title, @NonNull MaterialCardView card, @NonNull TextView subtitle, @NonNull TextView date, @NonNull ImageView icon, @NonNull ImageView thumbnail, @NonNull TextView price, @NonNull TextView status) {
        this.root = root; this.title = title; this.card = card; this.subtitle = subtitle; this.date = date; this.icon = icon; this.thumbnail = thumbnail; this.price = price; this.status = status;
    }
    @NonNull @Override public MaterialCardView getRoot() { return root; }
    @NonNull
    public static CardItemBinding7 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the inflater derive the card's layout params from
        // parent while still returning the card itself. bind needs that card as its root.
        View v = inflater.inflate(R.layout.card_item, parent, false);
        // A true attachToParent with a null parent fails at this call, since addView is invoked on
        // parent directly.
        if (attachToParent) { parent.addView(v); }
        return bind(v);
    }
    @NonNull
    public static CardItemBinding7 bind(@NonNull View v) {
        int id;
        rootMissing: {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(v, id);
            if (title == null) break rootMissing;
            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(v, id);
            if (subtitle == null) break rootMissing;
            id = R.id.date;
            TextView date = ViewBindings.findChildViewById(v, id);
            if (date == null) break rootMissing;
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(v, id);
            if (icon == null) break rootMissing;
            id = R.id.thumbnail;
            ImageView thumbnail = ViewBindings.findChildViewById(v, id);
            if (thumbnail == null) break rootMissing;
            id = R.id.price;
            TextView price = ViewBindings.findChildViewById(v, id);
            if (price == null) break rootMissing;
            id = R.id.status;
            TextView status = ViewBindings.findChildViewById(v, id);
            if (status == null) break rootMissing;
            // Both casts of v require the layout's top element to be a MaterialCardView. A
            // different root type throws ClassCastException here after all seven children were
            // found.
            return new CardItemBinding7((MaterialCardView) v,
                    title,  (MaterialCardView) v,  subtitle,  date,  icon,  thumbnail,  price,  status);
        }
        // The name printed is the resource name of whichever ID was stored last before the break.
        // For example, a missing price view yields a message ending in id/price.
        String resourceName = v.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
