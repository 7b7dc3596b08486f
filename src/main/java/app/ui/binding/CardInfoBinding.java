/*
 * Wraps a card layout rooted at a MaterialCardView and exposes three TextViews, two ImageViews and
 * a ConstraintLayout Group, plus the root again as contentCard. inflate inflates
 * R.layout.card_info and hands it to bind. bind finds each child by ID in a set order, throws
 * NullPointerException naming the first one missing, and passes the single root view as both
 * rootView and contentCard.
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

/**
 * Defines a card with three text views, two images and a group.
 */
public final class CardInfoBinding implements ViewBinding {
    /**
     * Same object as contentCard.
     */
    @NonNull
    private final MaterialCardView rootView;

    /**
     * Found under R.id.infoTitleText.
     */
    @NonNull
    public final TextView titleText;

    /**
     * Found under R.id.infoIconImage.
     */
    @NonNull
    public final ImageView iconImage;

    /**
     * Found under R.id.infoSubtitleText.
     */
    @NonNull
    public final TextView subtitleText;

    /**
     * Found under R.id.infoValueText.
     */
    @NonNull
    public final TextView valueText;

    /**
     * A ConstraintLayout Group found under R.id.detailGroup. Setting its visibility changes the
     * visibility of every view it references together.
     */
    @NonNull
    public final Group detailGroup;

    /**
     * Not looked up: bind uses the root card itself.
     */
    @NonNull
    public final MaterialCardView contentCard;

    /**
     * Found under R.id.badgeImage. It is the only lookup made after the root cast.
     */
    @NonNull
    public final ImageView badgeImage;

    /**
     * Private, so bind is the only caller.
     */
    private CardInfoBinding(@NonNull final MaterialCardView rootView,
                            @NonNull final TextView titleText,
                            @NonNull final ImageView iconImage,
                            @NonNull final TextView subtitleText,
                            @NonNull final TextView valueText,
                            @NonNull final Group detailGroup,
                            @NonNull final MaterialCardView contentCard,
                            @NonNull final ImageView badgeImage) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.detailGroup = detailGroup;
        this.contentCard = contentCard;
        this.badgeImage = badgeImage;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    /**
     * Inflates a new {@link CardInfoBinding} instance from the specified layout inflater.
     * @param layoutInflater provides the layout inflation services
     * @param parent the parent the inflated view may be added to
     * @param attachToParent whether the inflated view is added to {@code parent}
     * @return a new instance
     */
    @NonNull
    public static CardInfoBinding inflate(@NonNull final LayoutInflater layoutInflater,
                                          @Nullable final ViewGroup parent,
                                          final boolean attachToParent) {
        // attachToRoot is false so the returned view is the card, not parent.
        final View view = layoutInflater.inflate(R.layout.card_info, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    /**
     * Binds a new {@link CardInfoBinding} instance to the specified view.
     * @param view the top-level view of {@code card_info.xml}
     * @return a new instance
     */
    @NonNull
    public static CardInfoBinding bind(@NonNull final View view) {
        // Holds the current ID so a failure can name it through getResourceName.
        int id;
        id = R.id.infoTitleText;
        final TextView titleText = ViewBindings.findChildViewById(view, id);
        // The first missing ID ends binding. infoTitleText is checked first and is reported ahead
        // of any later gap.
        if (titleText == null) {
            final String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        id = R.id.infoIconImage;
        final ImageView iconImage = ViewBindings.findChildViewById(view, id);
        if (iconImage == null) {
            final String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        id = R.id.infoSubtitleText;
        final TextView subtitleText = ViewBindings.findChildViewById(view, id);
        if (subtitleText == null) {
            final String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        id = R.id.infoValueText;
        final TextView valueText = ViewBindings.findChildViewById(view, id);
        if (valueText == null) {
            final String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        id = R.id.detailGroup;
        final Group detailGroup = ViewBindings.findChildViewById(view, id);
        if (detailGroup == null) {
            final String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        // The root card doubles as the content card.
        final MaterialCardView contentCard = (MaterialCardView) view;
        // The cast above runs first, so a root that is not a MaterialCardView throws
        // ClassCastException before this lookup.
        id = R.id.badgeImage;
        final ImageView badgeImage = ViewBindings.findChildViewById(view, id);
        if (badgeImage == null) {
            final String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        // contentCard is passed twice, filling both rootView and the public contentCard field.
        return new CardInfoBinding(contentCard, titleText, iconImage, subtitleText, valueText, detailGroup,
                contentCard, badgeImage);
    }
}
