/*
 * Holds typed references to the views of a form screen whose root is a LinearLayout, resolved once
 * from a view tree the caller has already inflated. Instances come only from the static bind
 * method. It looks up each view by resource ID in a fixed order, wraps the header in its own
 * nested binding, and passes everything to the private constructor. If any lookup comes back
 * empty, the search stops at that view and a NullPointerException names its resource. Callers
 * therefore get either a fully populated binding or an exception, never a partial one.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixretec.ixretec.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Every field is final and set exactly once by the constructor, so an instance stays tied to the
 * view tree it was built from.
 */
public final class ActivityFormBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Holds a nested binding over the header view rather than the view itself, giving access to
     * the children inside that header.
     */
    @NonNull
    public final ToolbarAppBarBinding header;

    @NonNull
    public final TextInputLayout inputLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextInputEditText inputField;

    /**
     * A ConstraintLayout Group applies its visibility to every view it references, so changing
     * this one shows or hides several widgets together.
     */
    @NonNull
    public final Group contentGroup;

    /**
     * Guidelines are invisible constraint anchors; having a reference lets code read or move this
     * one at runtime, and every view constrained to it follows.
     */
    @NonNull
    public final Guideline startGuideline;

    @NonNull
    public final ConstraintLayout topPanel;

    @NonNull
    public final ConstraintLayout bottomPanel;

    @NonNull
    public final MaterialButton primaryButton;

    @NonNull
    public final Guideline endGuideline;

    @NonNull
    public final MaterialButton secondaryButton;

    @NonNull
    public final MaterialButton tertiaryButton;

    @NonNull
    public final TextView label;

    @NonNull
    public final TextView hintText;

    /**
     * Private, so instances come only from bind, which has already checked every argument; the
     * constructor just copies the references.
     */
    private ActivityFormBinding(@NonNull LinearLayout rootView,
            @NonNull ToolbarAppBarBinding header, @NonNull TextInputLayout inputLayout,
            @NonNull TextView titleText, @NonNull TextInputEditText inputField,
            @NonNull Group contentGroup, @NonNull Guideline startGuideline,
            @NonNull ConstraintLayout topPanel, @NonNull ConstraintLayout bottomPanel,
            @NonNull MaterialButton primaryButton, @NonNull Guideline endGuideline,
            @NonNull MaterialButton secondaryButton, @NonNull MaterialButton tertiaryButton,
            @NonNull TextView label, @NonNull TextView hintText) {
        this.rootView = rootView;
        this.header = header;
        this.inputLayout = inputLayout;
        this.titleText = titleText;
        this.inputField = inputField;
        this.contentGroup = contentGroup;
        this.startGuideline = startGuideline;
        this.topPanel = topPanel;
        this.bottomPanel = bottomPanel;
        this.primaryButton = primaryButton;
        this.endGuideline = endGuideline;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
        this.label = label;
        this.hintText = hintText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same view bind received, typed as a LinearLayout; this is the view to pass
        // to setContentView or add to a parent.
        return rootView;
    }

    /**
     * Lookups run in field order, and the first one that fails decides which ID is reported. The
     * LinearLayout cast runs only after all of them succeed, so a root of another type with all
     * children present fails with ClassCastException instead.
     */
    @NonNull
    public static ActivityFormBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block so its ID can be reported.
        int id;
        missingId: {
            id = R.id.header;
            View header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }
            // The raw header view is wrapped immediately and only the resulting binding is kept.
            ToolbarAppBarBinding binding_header = ToolbarAppBarBinding.bind(header);

            id = R.id.input_layout;
            TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
            if (inputLayout == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.input_field;
            TextInputEditText inputField = ViewBindings.findChildViewById(rootView, id);
            if (inputField == null) {
                break missingId;
            }

            id = R.id.content_group;
            Group contentGroup = ViewBindings.findChildViewById(rootView, id);
            if (contentGroup == null) {
                break missingId;
            }

            id = R.id.start_guideline;
            Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
            if (startGuideline == null) {
                break missingId;
            }

            id = R.id.top_panel;
            ConstraintLayout topPanel = ViewBindings.findChildViewById(rootView, id);
            if (topPanel == null) {
                break missingId;
            }

            id = R.id.bottom_panel;
            ConstraintLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
            if (bottomPanel == null) {
                break missingId;
            }

            id = R.id.primary_button;
            MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = R.id.end_guideline;
            Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
            if (endGuideline == null) {
                break missingId;
            }

            id = R.id.secondary_button;
            MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }

            id = R.id.tertiary_button;
            MaterialButton tertiaryButton = ViewBindings.findChildViewById(rootView, id);
            if (tertiaryButton == null) {
                break missingId;
            }

            id = R.id.label;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            id = R.id.hint_text;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            // Reached only when all fourteen lookups, from header to hint_text, returned a view.
            return new ActivityFormBinding((LinearLayout) rootView, binding_header, inputLayout,
                    titleText, inputField, contentGroup, startGuideline, topPanel, bottomPanel,
                    primaryButton, endGuideline, secondaryButton, tertiaryButton, label, hintText);
        }
        // id still holds the ID whose lookup failed; for example, if every view up to input_field
        // exists but content_group does not, the message ends with the full resource name of
        // content_group in package:id/content_group form.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here instead of returning null keeps a partly filled binding from ever reaching
        // the caller.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
