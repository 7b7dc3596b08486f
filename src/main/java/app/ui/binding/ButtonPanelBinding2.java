/*
 * Gives callers typed references to the views of a ConstraintLayout-rooted panel: a positive and a
 * negative button, a nested toolbar panel, two guidelines, an icon, and a title and subtitle text.
 * The static bind method resolves each view by resource id in a fixed order and throws a
 * NullPointerException that names the first id it cannot find. Only then does it cast the root and
 * call the private constructor. The nested panel is wrapped in a ToolbarBinding, so its own
 * children are reached through that object.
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
 * 按鈕面板 ViewBinding (ConstraintLayout 版本)
 * 包含兩個按鈕和引入的面板
 */
public final class ButtonPanelBinding2 implements ViewBinding {

    /**
     * Same object as the view passed to bind, exposed through getRoot.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ToolbarBinding includedPanel;

    /**
     * The two buttons are looked up by distinct ids, positive_button and negative_button, so the
     * layout must contain both or bind fails.
     */
    @NonNull
    public final MaterialButton positiveButton;

    @NonNull
    public final MaterialButton negativeButton;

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

    private ButtonPanelBinding2(@NonNull ConstraintLayout root,
                                @NonNull ToolbarBinding includedPanel,
                                @NonNull MaterialButton positiveButton,
                                @NonNull MaterialButton negativeButton,
                                @NonNull Guideline startGuide,
                                @NonNull Guideline endGuide,
                                @NonNull ImageView icon,
                                @NonNull TextView titleText,
                                @NonNull TextView subtitleText) {
        this.root = root;
        this.includedPanel = includedPanel;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.startGuide = startGuide;
        this.endGuide = endGuide;
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @NonNull
    public static ButtonPanelBinding2 bind(@NonNull View rootView) {
        int id;

        // Shares the included_panel, start_guide and end_guide ids with ButtonGuidelineBinding. It
        // reads the icon and texts from panel_icon, title_text and subtitle_text instead of the
        // guideline_ ids, so a layout fits both bindings only if it carries both id sets.
        id = R.id.included_panel;
        View panelView = ViewBindings.findChildViewById(rootView, id);
        if (panelView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // An exception thrown by ToolbarBinding.bind leaves this method immediately, before either
        // button is checked.
        ToolbarBinding includedPanel = ToolbarBinding.bind(panelView);

        // Lookups run in declaration order, so if both buttons were missing only positive_button
        // would be named, because the first throw ends the method.
        id = R.id.positive_button;
        MaterialButton positiveButton = ViewBindings.findChildViewById(rootView, id);
        if (positiveButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.negative_button;
        MaterialButton negativeButton = ViewBindings.findChildViewById(rootView, id);
        if (negativeButton == null) {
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

        id = R.id.panel_icon;
        ImageView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.title_text;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.subtitle_text;
        TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
        if (subtitleText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The arguments follow the constructor's parameter order. The two MaterialButtons share a
        // type, and so do the two Guidelines, so swapping either pair would still compile but bind
        // the wrong view to each field.
        return new ButtonPanelBinding2((ConstraintLayout) rootView, includedPanel,
                                       positiveButton, negativeButton, startGuide, endGuide,
                                       icon, titleText, subtitleText);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
