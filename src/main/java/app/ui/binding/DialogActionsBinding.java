/*
 * Wraps the dialog_actions layout, rooted at a ConstraintLayout, in a binding whose final fields
 * hold its buttons, guidelines, dividers, progress indicator, texts, options list and overlay.
 * Callers either call inflate, which creates the view tree and hands it to bind, or call bind
 * directly on a view they already have. bind looks up each required child in a fixed order and
 * turns the first absent one into a NullPointerException that names its resource.
 */
package app.ui.binding;

import com.ixretec.ixretec.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;


/**
 * Binding for a ConstraintLayout-rooted layout of sixteen required views. These include two
 * Guidelines and three children typed only as View.
 */
public final class DialogActionsBinding implements ViewBinding {
    /**
     * The same object that was passed to bind. getRoot returns it typed as ConstraintLayout, so
     * callers need no cast.
     */
    private final ConstraintLayout rootView;

    @NonNull
    public final Guideline startGuideline;

    @NonNull
    public final MaterialButton secondaryButton;

    @NonNull
    public final MaterialButton tertiaryButton;

    @NonNull
    public final Guideline endGuideline;

    @NonNull
    public final MaterialButton primaryButton;

    @NonNull
    public final MaterialButton closeButton;

    @NonNull
    public final TextView messageText;

    /**
     * Typed only as View, so bind checks that the id is present but accepts any widget class under
     * it.
     */
    @NonNull
    public final View dividerTop;

    @NonNull
    public final View dividerBottom;

    @NonNull
    public final View spacer;

    @NonNull
    public final CircularProgressIndicator loadingIndicator;

    @NonNull
    public final RecyclerView optionsList;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final MaterialButton resetButton;

    /**
     * Also a plain View, and it is the last child bind looks up, so its absence is reported only
     * after every other child has been found.
     */
    @NonNull
    public final View loadingOverlay;

    /**
     * Private, so bind is the only way to create an instance, and each argument has already been
     * null-checked there. The parameter order matches the lookup order in bind.
     */
    private DialogActionsBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton primaryButton,
                                 @NonNull MaterialButton secondaryButton, @NonNull MaterialButton tertiaryButton,
                                 @NonNull Guideline startGuideline, @NonNull View dividerTop,
                                 @NonNull CircularProgressIndicator loadingIndicator,
                                 @NonNull MaterialButton closeButton, @NonNull Guideline endGuideline,
                                 @NonNull View dividerBottom, @NonNull View spacer,
                                 @NonNull TextView titleText, @NonNull TextView messageText,
                                 @NonNull RecyclerView optionsList, @NonNull MaterialButton resetButton,
                                 @NonNull View loadingOverlay) {
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
        this.startGuideline = startGuideline;
        this.dividerTop = dividerTop;
        this.loadingIndicator = loadingIndicator;
        this.closeButton = closeButton;
        this.endGuideline = endGuideline;
        this.dividerBottom = dividerBottom;
        this.spacer = spacer;
        this.titleText = titleText;
        this.messageText = messageText;
        this.optionsList = optionsList;
        this.resetButton = resetButton;
        this.loadingOverlay = loadingOverlay;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogActionsBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflater uses parent only for layout params and returns
        // the inflated layout root rather than parent. That keeps the view handed to bind the
        // correct one.
        View root = inflater.inflate(R.layout.dialog_actions, parent, false);
        // parent must be non-null when attachToParent is true, because addView on a null parent
        // throws NullPointerException. The view is added before bind runs, so if bind then fails
        // the view stays attached to parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // A layout that lacks any required id fails here with the NullPointerException built in
        // bind.
        return bind(root);
    }

    @NonNull
    public static DialogActionsBinding bind(@NonNull View rootView) {
        // Set before every lookup, so it names the view whose lookup returned null when control
        // reaches the break.
        int id;
        missingId: {
            id = R.id.primary_button_3;
            MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, R.id.primary_button_3);
            if (primaryButton != null) {
                id = R.id.secondary_button_2;
                MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, R.id.secondary_button_2);
                if (secondaryButton != null) {
                    id = R.id.tertiary_button;
                    MaterialButton tertiaryButton = ViewBindings.findChildViewById(rootView, R.id.tertiary_button);
                    if (tertiaryButton != null) {
                        id = R.id.start_guideline_2;
                        Guideline startGuideline = ViewBindings.findChildViewById(rootView, R.id.start_guideline_2);
                        if (startGuideline != null) {
                            id = R.id.divider_top;
                            View dividerTop = ViewBindings.findChildViewById(rootView, R.id.divider_top);
                            if (dividerTop != null) {
                                id = R.id.loading_indicator;
                                CircularProgressIndicator loadingIndicator = ViewBindings.findChildViewById(rootView, R.id.loading_indicator);
                                if (loadingIndicator != null) {
                                    id = R.id.close_button;
                                    MaterialButton closeButton = ViewBindings.findChildViewById(rootView, R.id.close_button);
                                    if (closeButton != null) {
                                        id = R.id.end_guideline_2;
                                        Guideline endGuideline = ViewBindings.findChildViewById(rootView, R.id.end_guideline_2);
                                        if (endGuideline != null) {
                                            id = R.id.divider_bottom;
                                            View dividerBottom = ViewBindings.findChildViewById(rootView, R.id.divider_bottom);
                                            if (dividerBottom != null) {
                                                id = R.id.spacer;
                                                View spacer = ViewBindings.findChildViewById(rootView, R.id.spacer);
                                                if (spacer != null) {
                                                    id = R.id.title_text_4;
                                                    TextView titleText = ViewBindings.findChildViewById(rootView, R.id.title_text_4);
                                                    if (titleText != null) {
                                                        id = R.id.message_text_2;
                                                        TextView messageText = ViewBindings.findChildViewById(rootView, R.id.message_text_2);
                                                        if (messageText != null) {
                                                            id = R.id.options_list;
                                                            RecyclerView optionsList = ViewBindings.findChildViewById(rootView, R.id.options_list);
                                                            if (optionsList != null) {
                                                                // From here the code stops nesting and breaks early
                                                                // instead, passing the id variable to the lookup.
                                                                // The behaviour is unchanged: id is set first, and
                                                                // the break leaves it holding the missing view's id.
                                                                id = com.ixretec.ixretec.R.id.reset_button;
                                                                MaterialButton resetButton = ViewBindings.findChildViewById(rootView, id);
                                                                if (resetButton == null) break missingId;
                                                                id = com.ixretec.ixretec.R.id.loading_overlay;
                                                                View loadingOverlay = ViewBindings.findChildViewById(rootView, id);
                                                                if (loadingOverlay == null) break missingId;
                                                                // The root cast happens only after all sixteen
                                                                // children are found. A root of another type throws
                                                                // ClassCastException here.
                                                                return new DialogActionsBinding((ConstraintLayout) rootView,
                                                                        primaryButton, secondaryButton, tertiaryButton,
                                                                        startGuideline, dividerTop, loadingIndicator, closeButton,
                                                                        endGuideline, dividerBottom, spacer, titleText, messageText,
                                                                        optionsList, resetButton, loadingOverlay);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached when any of the nested lookups above returns null. For example, if every
            // view up to close_button is present but close_button is not, id equals
            // R.id.close_button here and the message names that resource.
            break missingId;
        }
        // Converts the int id into its full resource name, so the failure reads as a name rather
        // than a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown to the caller of bind or inflate before any binding object exists, so a partly
        // filled binding never escapes.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
