/*
 * Wraps a card layout whose root is a MaterialCardView and exposes three plain Buttons and four
 * TextViews found beneath it. inflate inflates R.layout.card_action and passes the root to bind,
 * and bind can also be called on an existing view. bind checks the buttons first, then the texts,
 * and throws NullPointerException naming the first ID not found, so a built instance holds only
 * non-null views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixretec.ixretec.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Defines a card with title/subtitle text, info value, info footer, and three action buttons.
 */
public final class CardActionBinding implements ViewBinding {
    /**
     * The card passed to bind, which getRoot returns.
     */
    @NonNull
    private final MaterialCardView rootView;

    /**
     * Typed as Button, so any Button subclass under R.id.primaryButton satisfies the lookup.
     */
    @NonNull
    public final Button primaryButton;

    /**
     * Found under R.id.secondaryButton.
     */
    @NonNull
    public final Button secondaryButton;

    /**
     * Found under R.id.tertiaryButton.
     */
    @NonNull
    public final Button tertiaryButton;

    /**
     * The four text fields use IDs matching their own names: titleText, subtitleText, valueText
     * and footerText.
     */
    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final TextView footerText;

    /**
     * Private, so bind is the only caller.
     */
    private CardActionBinding(@NonNull final MaterialCardView rootView,
                              @NonNull final Button primaryButton,
                              @NonNull final Button secondaryButton,
                              @NonNull final Button tertiaryButton,
                              @NonNull final TextView titleText,
                              @NonNull final TextView subtitleText,
                              @NonNull final TextView valueText,
                              @NonNull final TextView footerText) {
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    /**
     * Inflates a new {@link CardActionBinding} instance from the specified layout inflater.
     * @param layoutInflater provides the layout inflation services
     * @param parent the parent the inflated view may be added to
     * @param attachToParent whether the inflated view is added to {@code parent}
     * @return a new instance
     */
    @NonNull
    public static CardActionBinding inflate(@NonNull final LayoutInflater layoutInflater,
                                            @Nullable final ViewGroup parent,
                                            final boolean attachToParent) {
        // attachToRoot is false so the card itself is returned rather than parent, while parent
        // still shapes its layout params.
        final View view = layoutInflater.inflate(R.layout.card_action, parent, false);
        // parent must be non-null when attachToParent is true, otherwise addView throws
        // NullPointerException.
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    /**
     * Binds a new {@link CardActionBinding} instance to the specified view.
     * @param view the top-level view of {@code card_action.xml}
     * @return a new instance
     */
    @NonNull
    public static CardActionBinding bind(@NonNull final View view) {
        // Reused for every lookup so the failure message can name whichever ID was last sought.
        int id;
        id = R.id.primaryButton;
        final Button primaryButton = ViewBindings.findChildViewById(view, id);
        // Buttons are checked before texts. A layout missing both primaryButton and titleText
        // therefore reports primaryButton.
        if (primaryButton == null) {
            final String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        id = R.id.secondaryButton;
        final Button secondaryButton = ViewBindings.findChildViewById(view, id);
        if (secondaryButton == null) {
            final String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        id = R.id.tertiaryButton;
        final Button tertiaryButton = ViewBindings.findChildViewById(view, id);
        if (tertiaryButton == null) {
            final String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        id = R.id.titleText;
        final TextView titleText = ViewBindings.findChildViewById(view, id);
        if (titleText == null) {
            final String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        id = R.id.subtitleText;
        final TextView subtitleText = ViewBindings.findChildViewById(view, id);
        if (subtitleText == null) {
            final String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        id = R.id.valueText;
        final TextView valueText = ViewBindings.findChildViewById(view, id);
        if (valueText == null) {
            final String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        id = R.id.footerText;
        final TextView footerText = ViewBindings.findChildViewById(view, id);
        if (footerText == null) {
            final String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        // The root cast to MaterialCardView runs only after every ID has been found. It throws
        // ClassCastException if the view is of another type.
        return new CardActionBinding((MaterialCardView) view, primaryButton, secondaryButton, tertiaryButton,
                titleText, subtitleText, valueText, footerText);
    }
}
