/*
 * Binds an existing view whose root is a MaterialCardView to typed handles for a title TextView,
 * an ImageView and a value TextView beneath it. There is no inflate method, so callers inflate the
 * layout themselves and pass its root to bind. bind throws NullPointerException naming the first
 * of cardTitleText, cardIconImage or cardValueText that it cannot find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixretec.ixretec.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Defines a card with two text views and an icon.
 */
public final class CardTextBinding2 implements ViewBinding {
    /**
     * The view passed to bind, which getRoot returns.
     */
    @NonNull
    private final MaterialCardView rootView;

    /**
     * Found under R.id.cardTitleText.
     */
    @NonNull
    public final TextView titleText;

    /**
     * Found under R.id.cardIconImage.
     */
    @NonNull
    public final ImageView iconImage;

    /**
     * Found under R.id.cardValueText.
     */
    @NonNull
    public final TextView valueText;

    /**
     * Private, so bind is the only caller.
     */
    private CardTextBinding2(@NonNull final MaterialCardView rootView,
                             @NonNull final TextView titleText,
                             @NonNull final ImageView iconImage,
                             @NonNull final TextView valueText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    /**
     * Binds a new {@link CardTextBinding2} instance to the specified view.
     * @param view the top-level view of the layout
     * @return a new instance
     */
    @NonNull
    public static CardTextBinding2 bind(@NonNull final View view) {
        // Holds the current ID so a failure message can name it.
        int id;
        id = R.id.cardTitleText;
        final TextView titleText = ViewBindings.findChildViewById(view, id);
        if (titleText == null) {
            final String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        id = R.id.cardIconImage;
        final ImageView iconImage = ViewBindings.findChildViewById(view, id);
        if (iconImage == null) {
            final String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        id = R.id.cardValueText;
        final TextView valueText = ViewBindings.findChildViewById(view, id);
        if (valueText == null) {
            final String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        // The root cast runs last and throws ClassCastException if the view is not a
        // MaterialCardView.
        return new CardTextBinding2((MaterialCardView) view, titleText, iconImage, valueText);
    }
}
