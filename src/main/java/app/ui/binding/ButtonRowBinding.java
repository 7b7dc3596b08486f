/*
 * Wraps a row layout whose root is a LinearLayout and gives typed, non-null handles to the eight
 * buttons and seven text views under it, plus the root itself as buttonContainer. Callers either
 * call inflate, which inflates R.layout.button_row and hands the result to bind, or call bind on a
 * view they already have. bind looks up each ID in a fixed order and throws NullPointerException
 * naming the first ID it cannot find, so a finished instance never holds a null field. Every field
 * is final and set once by the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixretec.ixretec.R;
import com.google.android.material.button.MaterialButton;

/**
 * Defines a linear layout with four buttons and four text views.
 */
public final class ButtonRowBinding implements ViewBinding {
    /**
     * Same object as buttonContainer, because bind passes the one root view for both.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Found under R.id.firstButton. This and the next three buttons are the first lookups bind
     * makes.
     */
    @NonNull
    public final MaterialButton firstButton;

    /**
     * Found under R.id.secondButton.
     */
    @NonNull
    public final MaterialButton secondButton;

    /**
     * Found under R.id.thirdButton.
     */
    @NonNull
    public final MaterialButton thirdButton;

    /**
     * Found under R.id.fourthButton.
     */
    @NonNull
    public final MaterialButton fourthButton;

    /**
     * Not looked up by ID: bind casts the root view itself, so this is the same LinearLayout that
     * getRoot returns.
     */
    @NonNull
    public final LinearLayout buttonContainer;

    /**
     * Found under R.id.rowTitleText, not under an ID matching the field name.
     */
    @NonNull
    public final TextView titleText;

    /**
     * Found under R.id.rowSubtitleText.
     */
    @NonNull
    public final TextView subtitleText;

    /**
     * Found under R.id.rowValueText.
     */
    @NonNull
    public final TextView valueText;

    /**
     * Found under R.id.rowFooterText.
     */
    @NonNull
    public final TextView footerText;

    /**
     * Found under R.id.button_sign_up. Snake_case IDs from here on map to camelCase fields.
     */
    @NonNull
    public final MaterialButton buttonSignUp;

    /**
     * Found under R.id.button_view_my_registrations.
     */
    @NonNull
    public final MaterialButton buttonViewMyRegistrations;

    /**
     * Found under R.id.button_overflow.
     */
    @NonNull
    public final MaterialButton buttonOverflow;

    /**
     * Found under R.id.button_add_guests.
     */
    @NonNull
    public final MaterialButton buttonAddGuests;

    /**
     * Found under R.id.signed_up_text_view.
     */
    @NonNull
    public final TextView signedUpTextView;

    /**
     * Found under R.id.event_status_text_view.
     */
    @NonNull
    public final TextView eventStatusTextView;

    /**
     * Found under R.id.event_info_text_view.
     */
    @NonNull
    public final TextView eventInfoTextView;

    /**
     * Private, so instances come only from bind, or from inflate through it. The assignments below
     * run in a different order from the parameters, which has no effect because each field is set
     * exactly once.
     */
    private ButtonRowBinding(@NonNull final LinearLayout rootView,
                             @NonNull final MaterialButton firstButton,
                             @NonNull final MaterialButton secondButton,
                             @NonNull final MaterialButton thirdButton,
                             @NonNull final MaterialButton fourthButton,
                             @NonNull final LinearLayout buttonContainer,
                             @NonNull final TextView titleText,
                             @NonNull final TextView subtitleText,
                             @NonNull final TextView valueText,
                             @NonNull final TextView footerText,
                             @NonNull final MaterialButton buttonSignUp,
                             @NonNull final MaterialButton buttonViewMyRegistrations,
                             @NonNull final MaterialButton buttonOverflow,
                             @NonNull final MaterialButton buttonAddGuests,
                             @NonNull final TextView signedUpTextView,
                             @NonNull final TextView eventStatusTextView,
                             @NonNull final TextView eventInfoTextView) {
        this.rootView = rootView;
        this.buttonSignUp = buttonSignUp;
        this.buttonViewMyRegistrations = buttonViewMyRegistrations;
        this.buttonOverflow = buttonOverflow;
        this.buttonAddGuests = buttonAddGuests;
        this.signedUpTextView = signedUpTextView;
        this.eventStatusTextView = eventStatusTextView;
        this.eventInfoTextView = eventInfoTextView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.buttonContainer = buttonContainer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.footerText = footerText;
    }

    /**
     * Returns the view given to bind. It is the same object as buttonContainer.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates a new {@link ButtonRowBinding} instance from the specified layout inflater.
     * @param layoutInflater provides the layout inflation services
     * @param parent the parent the inflated view may be added to
     * @param attachToParent whether the inflated view is added to {@code parent}
     * @return a new instance
     */
    @NonNull
    public static ButtonRowBinding inflate(@NonNull final LayoutInflater layoutInflater,
                                           @Nullable final ViewGroup parent,
                                           final boolean attachToParent) {
        // Inflates with attachToRoot false so the call returns the row's own root rather than
        // parent, while parent still supplies its layout params. With true, inflate would return
        // parent and bind would then search the wrong view.
        final View view = layoutInflater.inflate(R.layout.button_row, parent, false);
        // Attaching is a separate step. parent must be non-null whenever attachToParent is true,
        // or addView throws NullPointerException. With false, the view comes back unattached.
        if (attachToParent) parent.addView(view);
        // All ID checks happen in bind, so a layout lacking any required view fails here as well.
        return bind(view);
    }

    /**
     * Binds a new {@link ButtonRowBinding} instance to the specified view.
     * @param view the top-level view of {@code button_row.xml}
     * @return a new instance
     */
    @NonNull
    public static ButtonRowBinding bind(@NonNull final View view) {
        // Holds the ID being sought so each failure branch can name it. getResourceName turns the
        // int into a readable package:type/entry name for the message.
        int id;
        id = R.id.firstButton;
        // findChildViewById searches the views under view and returns null when nothing matches.
        // The result type is inferred from the variable, so a match of another class throws
        // ClassCastException instead.
        final MaterialButton firstButton = ViewBindings.findChildViewById(view, id);
        // The first missing ID stops binding. For example, if both rowTitleText and button_sign_up
        // are absent, the message names rowTitleText because it is checked first.
        if (firstButton == null) {
            final String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        id = R.id.secondButton;
        final MaterialButton secondButton = ViewBindings.findChildViewById(view, id);
        if (secondButton == null) {
            final String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        id = R.id.thirdButton;
        final MaterialButton thirdButton = ViewBindings.findChildViewById(view, id);
        if (thirdButton == null) {
            final String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        id = R.id.fourthButton;
        final MaterialButton fourthButton = ViewBindings.findChildViewById(view, id);
        if (fourthButton == null) {
            final String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        // The root layout doubles as the button container.
        final LinearLayout buttonContainer = (LinearLayout) view;
        // The root cast above runs before this lookup, so a root of the wrong type throws
        // ClassCastException before any of the remaining IDs are checked.
        id = R.id.rowTitleText;
        final TextView titleText = ViewBindings.findChildViewById(view, id);
        if (titleText == null) {
            final String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        id = R.id.rowSubtitleText;
        final TextView subtitleText = ViewBindings.findChildViewById(view, id);
        if (subtitleText == null) {
            final String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        id = R.id.rowValueText;
        final TextView valueText = ViewBindings.findChildViewById(view, id);
        if (valueText == null) {
            final String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        id = R.id.rowFooterText;
        final TextView footerText = ViewBindings.findChildViewById(view, id);
        if (footerText == null) {
            final String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        // The order of these later lookups decides which missing view is reported when more than
        // one is absent.
        id = R.id.button_sign_up;
        final MaterialButton buttonSignUp = ViewBindings.findChildViewById(view, id);
        if (buttonSignUp == null) {
            final String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        id = R.id.button_view_my_registrations;
        final MaterialButton buttonViewMyRegistrations = ViewBindings.findChildViewById(view, id);
        if (buttonViewMyRegistrations == null) {
            final String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        id = R.id.button_overflow;
        final MaterialButton buttonOverflow = ViewBindings.findChildViewById(view, id);
        if (buttonOverflow == null) {
            final String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        id = R.id.button_add_guests;
        final MaterialButton buttonAddGuests = ViewBindings.findChildViewById(view, id);
        if (buttonAddGuests == null) {
            final String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        id = R.id.signed_up_text_view;
        final TextView signedUpTextView = ViewBindings.findChildViewById(view, id);
        if (signedUpTextView == null) {
            final String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        id = R.id.event_status_text_view;
        final TextView eventStatusTextView = ViewBindings.findChildViewById(view, id);
        if (eventStatusTextView == null) {
            final String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        id = R.id.event_info_text_view;
        final TextView eventInfoTextView = ViewBindings.findChildViewById(view, id);
        if (eventInfoTextView == null) {
            final String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        // view is cast again here for rootView, while buttonContainer holds the earlier cast, so
        // both fields reference the same object.
        return new ButtonRowBinding((LinearLayout) view, firstButton, secondButton, thirdButton, fourthButton,
                buttonContainer, titleText, subtitleText, valueText, footerText, buttonSignUp, buttonViewMyRegistrations, buttonOverflow, buttonAddGuests, signedUpTextView, eventStatusTextView, eventInfoTextView);
    }
}
