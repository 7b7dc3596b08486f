/*
 * Binds the onboarding screen: a ConstraintLayout root with a header subtree wrapped in
 * HeaderBinding, two guidelines, top, bottom and icon images, a nested content layout, an action
 * button, title, subtitle and description texts, a constraint Group, a CircleIndicator3 and a
 * ViewPager2. bind takes an already inflated view, binds the header first, then checks thirteen
 * more IDs in a fixed order. The first one missing aborts with a NullPointerException naming it,
 * so a returned binding has every field set.
 */
package app.ui.binding;

import com.ixretec.ixretec.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;

import me.relex.circleindicator.CircleIndicator3;

public final class OnboardingBinding
implements ViewBinding {
    private final ConstraintLayout rootLayout;
    /**
     * A nested binding wrapped around the view with ID R.id.header, not that view itself.
     */
    public final HeaderBinding header;
    /**
     * Guideline is a ConstraintLayout helper that draws nothing; it only gives constrained views a
     * line to attach to.
     */
    public final Guideline startGuideline;
    public final Guideline endGuideline;
    public final ImageView topImage;
    public final ImageView bottomImage;
    /**
     * A ConstraintLayout found under R.id.content_layout inside the root, and a different object
     * from rootLayout.
     */
    public final ConstraintLayout contentLayout;
    public final MaterialButton actionButton;
    public final TextView titleText;
    public final ImageView iconImage;
    /**
     * A ConstraintLayout Group: setting its visibility applies to every view it references, so
     * those views show or hide together.
     */
    public final Group contentGroup;
    /**
     * Dot indicator from the circleindicator library made for ViewPager2; nothing in this class
     * connects it to viewPager.
     */
    public final CircleIndicator3 pageIndicator;
    public final TextView subtitleText;
    public final TextView descriptionText;
    public final ViewPager2 viewPager;

    private OnboardingBinding(ConstraintLayout rootLayout, HeaderBinding header, Guideline startGuideline, Guideline endGuideline, ImageView topImage, ImageView bottomImage, ConstraintLayout contentLayout, MaterialButton actionButton, TextView titleText, ImageView iconImage, Group contentGroup, CircleIndicator3 pageIndicator, TextView subtitleText, TextView descriptionText, ViewPager2 viewPager) {
        this.rootLayout = rootLayout;
        this.header = header;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.topImage = topImage;
        this.bottomImage = bottomImage;
        this.contentLayout = contentLayout;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.contentGroup = contentGroup;
        this.pageIndicator = pageIndicator;
        this.subtitleText = subtitleText;
        this.descriptionText = descriptionText;
        this.viewPager = viewPager;
    }

    public static OnboardingBinding bind(View view) {
        // Trace: if every view through content_group_2 is found but page_indicator is absent, n
        // was set to R.id.page_indicator just before the failing lookup, and the exception message
        // ends with that ID's full resource name.
        int n = R.id.header;
        View view3 = ViewBindings.findChildViewById(view, R.id.header);
        if (view3 != null) {
            // The header is bound before the thirteen remaining lookups, so its binding is built
            // even when a later view is missing and this method throws.
            HeaderBinding headerBinding = HeaderBinding.bind(view3);
            n = R.id.start_guideline;
            // findChildViewById returns the view cast to the variable's declared type, so a view
            // that exists under this ID but is not a Guideline throws ClassCastException instead
            // of reaching the null check.
            Guideline startGuideline = ViewBindings.findChildViewById(view, R.id.start_guideline);
            if (startGuideline != null) {
                n = R.id.end_guideline;
                Guideline endGuideline = ViewBindings.findChildViewById(view, R.id.end_guideline);
                if (endGuideline != null) {
                    n = R.id.top_image;
                    ImageView topImage = ViewBindings.findChildViewById(view, R.id.top_image);
                    if (topImage != null) {
                        n = R.id.bottom_image;
                        ImageView bottomImage = ViewBindings.findChildViewById(view, R.id.bottom_image);
                        if (bottomImage != null) {
                            n = R.id.content_layout;
                            ConstraintLayout contentLayout = ViewBindings.findChildViewById(view, R.id.content_layout);
                            if (contentLayout != null) {
                                n = R.id.action_button;
                                MaterialButton actionButton = ViewBindings.findChildViewById(view, R.id.action_button);
                                if (actionButton != null) {
                                    n = R.id.title_text_2;
                                    TextView titleText = ViewBindings.findChildViewById(view, R.id.title_text_2);
                                    if (titleText != null) {
                                        n = R.id.icon_image_2;
                                        ImageView iconImage = ViewBindings.findChildViewById(view, R.id.icon_image_2);
                                        if (iconImage != null) {
                                            n = R.id.content_group_2;
                                            Group contentGroup = ViewBindings.findChildViewById(view, R.id.content_group_2);
                                            if (contentGroup != null) {
                                                n = R.id.page_indicator;
                                                CircleIndicator3 pageIndicator = ViewBindings.findChildViewById(view, R.id.page_indicator);
                                                if (pageIndicator != null) {
                                                    n = R.id.subtitle_text_2;
                                                    TextView subtitleText = ViewBindings.findChildViewById(view, R.id.subtitle_text_2);
                                                    if (subtitleText != null) {
                                                        n = R.id.description_text;
                                                        TextView descriptionText = ViewBindings.findChildViewById(view, R.id.description_text);
                                                        if (descriptionText != null) {
                                                            n = R.id.view_pager;
                                                            ViewPager2 viewPager = ViewBindings.findChildViewById(view, R.id.view_pager);
                                                            if (viewPager != null) {
                                                                // The root cast happens last, after all fourteen
                                                                // lookups succeed, so a non-ConstraintLayout root
                                                                // throws ClassCastException only at this point.
                                                                return new OnboardingBinding((ConstraintLayout)view, headerBinding, startGuideline, endGuideline, topImage, bottomImage, contentLayout, actionButton, titleText, iconImage, contentGroup, pageIndicator, subtitleText, descriptionText, viewPager);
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
        }
        // Every path to here has just set n to a real R.id value before its lookup, so
        // getResourceName receives the ID whose lookup came back null.
        String resourceName = view.getResources().getResourceName(n);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }
}
