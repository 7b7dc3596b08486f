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

/**
 * Defines a card with an icon and two text views.
 */
public final class ImageCardBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView valueText;

    private ImageCardBinding(@NonNull final MaterialCardView rootView,
                             @NonNull final ImageView iconImage,
                             @NonNull final TextView titleText,
                             @NonNull final TextView valueText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    /**
     * Inflates a new {@link ImageCardBinding} instance from the specified layout inflater.
     * @param layoutInflater provides the layout inflation services
     * @param parent the parent the inflated view may be added to
     * @param attachToParent whether the inflated view is added to {@code parent}
     * @return a new instance
     */
    @NonNull
    public static ImageCardBinding inflate(@NonNull final LayoutInflater layoutInflater,
                                           @Nullable final ViewGroup parent,
                                           final boolean attachToParent) {
        // Passing parent with attachToRoot false lets parent supply LayoutParams while inflate()
        // returns the card, not parent. When attachToParent is true, parent must be non-null, or
        // addView throws NullPointerException.
        final View view = layoutInflater.inflate(R.layout.image_card, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    /**
     * Binds a new {@link ImageCardBinding} instance to the specified view.
     * @param view the top-level view of {@code image_card.xml}
     * @return a new instance
     */
    @NonNull
    public static ImageCardBinding bind(@NonNull final View view) {
        // Lookups run in order: iconImage, then imageCardTitleText, then messageText. The first
        // missing one throws, and later ids are not checked.
        int id;
        id = R.id.iconImage;
        final ImageView iconImage = ViewBindings.findChildViewById(view, id);
        if (iconImage == null) {
            final String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        id = R.id.imageCardTitleText;
        final TextView titleText = ViewBindings.findChildViewById(view, id);
        if (titleText == null) {
            final String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        // valueText is found through the messageText id. A missing value view is therefore
        // reported as messageText.
        id = R.id.messageText;
        final TextView valueText = ViewBindings.findChildViewById(view, id);
        if (valueText == null) {
            final String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        // The root must be a MaterialCardView, or this cast throws ClassCastException after all
        // lookups passed.
        return new ImageCardBinding((MaterialCardView) view, iconImage, titleText, valueText);
    }
}
