/*
 * Gives callers direct typed references to the views of a layout rooted in a ConstraintLayout: a
 * nested toolbar panel, one action button, two guidelines, an icon, and a title and subtitle text.
 * The static bind method resolves each view by resource id in a fixed order. It throws a
 * NullPointerException naming the first id it cannot find. The root is cast only after every
 * lookup succeeds, so a returned binding has all its fields set.
 */
package app.ui.binding;

import com.ixretec.ixretec.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

/**
 * 帶指引線的按鈕 ViewBinding
 * 使用引導線的單個按鈕布局
 */
public final class ButtonGuidelineBinding implements ViewBinding {

    /**
     * The view handed to bind, stored as the ConstraintLayout that getRoot returns; every other
     * field was found among its descendants.
     */
    @NonNull
    private final ConstraintLayout root;

    /**
     * Built by passing the view found under included_panel to ToolbarBinding.bind, so that
     * binding's own required-view checks run inside this one.
     */
    @NonNull
    public final ToolbarBinding includedPanel;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final Guideline startGuide;

    @NonNull
    public final Guideline endGuide;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    /**
     * Private, so instances come only from bind, which has already checked every argument.
     */
    private ButtonGuidelineBinding(@NonNull ConstraintLayout root,
                                   @NonNull ToolbarBinding includedPanel,
                                   @NonNull MaterialButton actionButton,
                                   @NonNull Guideline startGuide,
                                   @NonNull Guideline endGuide,
                                   @NonNull ImageView icon,
                                   @NonNull TextView titleText,
                                   @NonNull TextView subtitleText) {
        this.root = root;
        this.includedPanel = includedPanel;
        this.actionButton = actionButton;
        this.startGuide = startGuide;
        this.endGuide = endGuide;
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * The single id variable is reassigned before each lookup so the failure message names exactly
     * the id that was missing. For example, if action_button is absent, the exception carries that
     * resource name and the guideline, icon and text lookups never run.
     */
    @NonNull
    public static ButtonGuidelineBinding bind(@NonNull View rootView) {
        int id;

        id = R.id.included_panel;
        View panelView = ViewBindings.findChildViewById(rootView, id);
        if (panelView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // Runs before the remaining lookups, so an exception from the nested bind leaves this
        // method before the button is checked.
        ToolbarBinding includedPanel = ToolbarBinding.bind(panelView);

        id = R.id.action_button;
        MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
        if (actionButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.start_guide;
        Guideline startGuide = ViewBindings.findChildViewById(rootView, id);
        if (startGuide == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.end_guide;
        Guideline endGuide = ViewBindings.findChildViewById(rootView, id);
        if (endGuide == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.guideline_icon;
        ImageView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.guideline_title_text;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.guideline_subtitle_text;
        TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
        if (subtitleText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The rootView cast comes last, so a root of the wrong type surfaces as a
        // ClassCastException only after all seven lookups pass.
        return new ButtonGuidelineBinding((ConstraintLayout) rootView, includedPanel,
                                         actionButton, startGuide, endGuide,
                                         icon, titleText, subtitleText);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
