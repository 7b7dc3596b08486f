/*
 * Binds a ConstraintLayout form containing confirm and cancel buttons, a TextInputLayout, a
 * message TextView, a LinearProgressIndicator and two Guidelines. bind resolves seven children in
 * a fixed order and throws naming the first ID not found. The three-argument inflate reads
 * R.layout.progress_form_2 and calls bind; the one-argument overload delegates to it with no
 * parent and no attach.
 */
package app.ui.binding;

import com.ixretec.ixretec.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputLayout;

public final class ProgressFormBinding2 implements ViewBinding {

    private final ConstraintLayout root;

    /**
     * Holds the view with ID secondary_button_3, while confirmButton holds primary_button_4.
     */
    public final Button cancelButton;

    public final Button confirmButton;

    public final TextInputLayout inputLayout;

    /**
     * Guidelines are looked up like any other child, so a tree without a view under
     * start_guideline_2 or end_guideline_2 makes bind throw.
     */
    public final Guideline startGuideline;

    public final Guideline endGuideline;

    /**
     * Holds the view with ID loading_indicator.
     */
    public final LinearProgressIndicator progressBar;

    public final TextView messageText;

    /**
     * Parameter order follows lookup order, not field order; the two Button and two Guideline
     * parameters could be swapped without a compile error.
     */
    private ProgressFormBinding2(ConstraintLayout root, Button confirmButton, Button cancelButton, Guideline startGuideline, TextInputLayout inputLayout, TextView messageText, LinearProgressIndicator progressBar, Guideline endGuideline) {
        this.root = root;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.startGuideline = startGuideline;
        this.inputLayout = inputLayout;
        this.messageText = messageText;
        this.progressBar = progressBar;
        this.endGuideline = endGuideline;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    public static ProgressFormBinding2 bind(View viewArg) {
        // Seven nested checks share i: each stores its ID before looking it up, so a tree lacking
        // only message_text leaves i at R.id.message_text and the message names it.
        int i = R.id.primary_button_4;
        Button confirmButton = ViewBindings.findChildViewById(viewArg, R.id.primary_button_4);
        if (confirmButton != null) {
            i = R.id.secondary_button_3;
            Button cancelButton = ViewBindings.findChildViewById(viewArg, R.id.secondary_button_3);
            if (cancelButton != null) {
                i = R.id.start_guideline_2;
                Guideline startGuideline = ViewBindings.findChildViewById(viewArg, R.id.start_guideline_2);
                if (startGuideline != null) {
                    i = R.id.input_layout;
                    TextInputLayout inputLayout = ViewBindings.findChildViewById(viewArg, R.id.input_layout);
                    if (inputLayout != null) {
                        i = R.id.message_text;
                        TextView messageText = ViewBindings.findChildViewById(viewArg, R.id.message_text);
                        if (messageText != null) {
                            i = R.id.loading_indicator;
                            LinearProgressIndicator progressBar = ViewBindings.findChildViewById(viewArg, R.id.loading_indicator);
                            if (progressBar != null) {
                                i = R.id.end_guideline_2;
                                Guideline endGuideline = ViewBindings.findChildViewById(viewArg, R.id.end_guideline_2);
                                if (endGuideline != null) {
                                    // The root is cast only after all seven children are found; a
                                    // root that is not a ConstraintLayout throws
                                    // ClassCastException here.
                                    return new ProgressFormBinding2((ConstraintLayout) viewArg, confirmButton, cancelButton, startGuideline, inputLayout, messageText, progressBar, endGuideline);
                                }
                            }
                        }
                    }
                }
            }
        }
        String missing = viewArg.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }

    public static ProgressFormBinding2 inflate(LayoutInflater layoutInflaterArg) {
        // With a null parent the inflater has no container to build the root's layout parameters
        // from, and false keeps addView from being reached with a null group.
        return inflate(layoutInflaterArg, null, false);
    }

    public static ProgressFormBinding2 inflate(LayoutInflater layoutInflaterArg, ViewGroup viewGroupArg, boolean boolArg) {
        View root = layoutInflaterArg.inflate(R.layout.progress_form_2, viewGroupArg, false);
        if (boolArg) {
            viewGroupArg.addView(root);
        }
        return bind(root);
    }
}
