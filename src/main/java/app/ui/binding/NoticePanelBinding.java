/*
 * Binds a LinearLayout root to seventeen handles beneath it. These are an included toolbar app
 * bar, a ConstraintLayout, two Guidelines, a Group, a NoticeView, a progress indicator, two
 * MaterialButtons, an ImageView, a button container and six TextViews. Only bind is offered, so
 * callers pass an inflated root. bind binds the include first through ToolbarAppBarBinding.bind,
 * then finds each other view by ID in a fixed order, throwing NullPointerException with the name
 * of the first ID not found. Several fields take IDs that differ from their names, so check the
 * lookups before renaming either.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixretec.ixretec.R;
import com.ixretec.ixretec.view.NoticeView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * Defines a layout around a {@link NoticeView} with an included header, texts, buttons and guidelines.
 */
public final class NoticePanelBinding implements ViewBinding {
    /**
     * The view passed to bind. Unlike in ButtonRowBinding, buttonContainer here is a separate
     * child found by ID.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Nested binding for the include at R.id.headerPanel.
     */
    @NonNull
    public final ToolbarAppBarBinding headerPanel;

    /**
     * Found under R.id.noticeTitleText.
     */
    @NonNull
    public final TextView titleText;

    /**
     * Found under R.id.noticeSubtitleText.
     */
    @NonNull
    public final TextView subtitleText;

    /**
     * Found under R.id.buttonContainer, a view beneath the root rather than the root itself.
     */
    @NonNull
    public final LinearLayout buttonContainer;

    /**
     * Found under R.id.noticePrimaryButton.
     */
    @NonNull
    public final MaterialButton primaryButton;

    /**
     * Found under R.id.noticeIconImage.
     */
    @NonNull
    public final ImageView iconImage;

    /**
     * A ConstraintLayout Guideline, which is an invisible positioning helper, found under
     * R.id.startGuideline.
     */
    @NonNull
    public final Guideline startGuideline;

    /**
     * Found under R.id.contentLayout.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * Found under R.id.progressIndicator.
     */
    @NonNull
    public final LinearProgressIndicator progressIndicator;

    /**
     * Found under R.id.noticeView and typed as NoticeView, so a view of another class there throws
     * ClassCastException.
     */
    @NonNull
    public final NoticeView noticeView;

    /**
     * A Group found under R.id.noticeDetailGroup. Changing its visibility changes that of every
     * view it references.
     */
    @NonNull
    public final Group detailGroup;

    /**
     * Found under R.id.labelText.
     */
    @NonNull
    public final TextView labelText;

    /**
     * Found under R.id.noticeValueText.
     */
    @NonNull
    public final TextView valueText;

    /**
     * Found under R.id.endGuideline.
     */
    @NonNull
    public final Guideline endGuideline;

    /**
     * Found under R.id.actionButton.
     */
    @NonNull
    public final MaterialButton actionButton;

    /**
     * Found under R.id.noticeFooterText, not R.id.footerText.
     */
    @NonNull
    public final TextView footerText;

    /**
     * Found under R.id.footerText. The field named footerText and the ID named footerText
     * therefore refer to different views.
     */
    @NonNull
    public final TextView footnoteText;

    /**
     * Private, so bind is the only caller.
     */
    private NoticePanelBinding(@NonNull final LinearLayout rootView,
                               @NonNull final ToolbarAppBarBinding headerPanel,
                               @NonNull final TextView titleText,
                               @NonNull final TextView subtitleText,
                               @NonNull final LinearLayout buttonContainer,
                               @NonNull final MaterialButton primaryButton,
                               @NonNull final ImageView iconImage,
                               @NonNull final Guideline startGuideline,
                               @NonNull final ConstraintLayout contentLayout,
                               @NonNull final LinearProgressIndicator progressIndicator,
                               @NonNull final NoticeView noticeView,
                               @NonNull final Group detailGroup,
                               @NonNull final TextView labelText,
                               @NonNull final TextView valueText,
                               @NonNull final Guideline endGuideline,
                               @NonNull final MaterialButton actionButton,
                               @NonNull final TextView footerText,
                               @NonNull final TextView footnoteText) {
        this.rootView = rootView;
        this.headerPanel = headerPanel;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.buttonContainer = buttonContainer;
        this.primaryButton = primaryButton;
        this.iconImage = iconImage;
        this.startGuideline = startGuideline;
        this.contentLayout = contentLayout;
        this.progressIndicator = progressIndicator;
        this.noticeView = noticeView;
        this.detailGroup = detailGroup;
        this.labelText = labelText;
        this.valueText = valueText;
        this.endGuideline = endGuideline;
        this.actionButton = actionButton;
        this.footerText = footerText;
        this.footnoteText = footnoteText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Binds a new {@link NoticePanelBinding} instance to the specified view.
     * @param view the top-level view of the layout
     * @return a new instance
     */
    @NonNull
    public static NoticePanelBinding bind(@NonNull final View view) {
        int id;
        // The header is found and bound first, so a fault inside the included toolbar layout is
        // reported before any of the root's own missing IDs.
        id = R.id.headerPanel;
        final View headerPanelView = ViewBindings.findChildViewById(view, id);
        if (headerPanelView == null) {
            final String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        // Exceptions from ToolbarAppBarBinding.bind propagate unchanged.
        final ToolbarAppBarBinding headerPanel = ToolbarAppBarBinding.bind(headerPanelView);
        // From here on, each lookup follows the same pattern. Their order decides which ID is
        // named when several are missing.
        id = R.id.noticeTitleText;
        final TextView titleText = ViewBindings.findChildViewById(view, id);
        if (titleText == null) {
            final String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        id = R.id.noticeSubtitleText;
        final TextView subtitleText = ViewBindings.findChildViewById(view, id);
        if (subtitleText == null) {
            final String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        id = R.id.buttonContainer;
        final LinearLayout buttonContainer = ViewBindings.findChildViewById(view, id);
        if (buttonContainer == null) {
            final String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        id = R.id.noticePrimaryButton;
        final MaterialButton primaryButton = ViewBindings.findChildViewById(view, id);
        if (primaryButton == null) {
            final String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        id = R.id.noticeIconImage;
        final ImageView iconImage = ViewBindings.findChildViewById(view, id);
        if (iconImage == null) {
            final String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        id = R.id.startGuideline;
        final Guideline startGuideline = ViewBindings.findChildViewById(view, id);
        if (startGuideline == null) {
            final String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        id = R.id.contentLayout;
        final ConstraintLayout contentLayout = ViewBindings.findChildViewById(view, id);
        if (contentLayout == null) {
            final String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        id = R.id.progressIndicator;
        final LinearProgressIndicator progressIndicator = ViewBindings.findChildViewById(view, id);
        if (progressIndicator == null) {
            final String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        id = R.id.noticeView;
        final NoticeView noticeView = ViewBindings.findChildViewById(view, id);
        if (noticeView == null) {
            final String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        id = R.id.noticeDetailGroup;
        final Group detailGroup = ViewBindings.findChildViewById(view, id);
        if (detailGroup == null) {
            final String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        id = R.id.labelText;
        final TextView labelText = ViewBindings.findChildViewById(view, id);
        if (labelText == null) {
            final String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        id = R.id.noticeValueText;
        final TextView valueText = ViewBindings.findChildViewById(view, id);
        if (valueText == null) {
            final String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        id = R.id.endGuideline;
        final Guideline endGuideline = ViewBindings.findChildViewById(view, id);
        if (endGuideline == null) {
            final String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        id = R.id.actionButton;
        final MaterialButton actionButton = ViewBindings.findChildViewById(view, id);
        if (actionButton == null) {
            final String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        id = R.id.noticeFooterText;
        final TextView footerText = ViewBindings.findChildViewById(view, id);
        if (footerText == null) {
            final String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        // The last lookup, whose result is stored in footnoteText.
        id = R.id.footerText;
        final TextView footnoteText = ViewBindings.findChildViewById(view, id);
        if (footnoteText == null) {
            final String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        // The root cast runs only after all lookups and throws ClassCastException if the view is
        // not a LinearLayout.
        return new NoticePanelBinding((LinearLayout) view, headerPanel, titleText, subtitleText, buttonContainer,
                primaryButton, iconImage, startGuideline, contentLayout, progressIndicator, noticeView, detailGroup,
                labelText, valueText, endGuideline, actionButton, footerText, footnoteText);
    }
}
