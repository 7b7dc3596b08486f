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

/**
 * Holds one reference per required view of the onboarding layout. Instances come only from bind,
 * so every public field is non-null once an instance exists.
 */
public final class OnboardingBinding
implements ViewBinding {
    /**
     * Kept private and reached through getRoot, which narrows the return type to ConstraintLayout.
     */
    private final ConstraintLayout rootLayout;
    /**
     * A binding for the included header layout rather than a single view; the header's children
     * are reached through its own fields.
     */
    public final HeaderBinding header;
    public final Guideline startGuideline;
    public final Guideline endGuideline;
    public final ImageView topImage;
    public final ImageView bottomImage;
    public final ConstraintLayout contentLayout;
    public final MaterialButton actionButton;
    public final TextView titleText;
    public final ImageView iconImage;
    public final Group contentGroup;
    public final CircleIndicator3 pageIndicator;
    public final TextView subtitleText;
    public final TextView descriptionText;
    public final ViewPager2 viewPager;

    /**
     * Private, so bind, which checks every view first, is the only way to build an instance. The
     * argument order has to match the call at the end of bind.
     */
    private OnboardingBinding(ConstraintLayout constraintLayout, HeaderBinding headerBinding, Guideline guideline, Guideline guideline2, ImageView imageView, ImageView imageView2, ConstraintLayout constraintLayout2, MaterialButton materialButton, TextView textView, ImageView imageView3, Group group, CircleIndicator3 circleIndicator3, TextView textView2, TextView textView3, ViewPager2 viewPager2) {
        this.rootLayout = constraintLayout;
        this.header = headerBinding;
        this.startGuideline = guideline;
        this.endGuideline = guideline2;
        this.topImage = imageView;
        this.bottomImage = imageView2;
        this.contentLayout = constraintLayout2;
        this.actionButton = materialButton;
        this.titleText = textView;
        this.iconImage = imageView3;
        this.contentGroup = group;
        this.pageIndicator = circleIndicator3;
        this.subtitleText = textView2;
        this.descriptionText = textView3;
        this.viewPager = viewPager2;
    }

    /**
     * Looks up each required child of view by resource ID and stops at the first one that is
     * absent. There is no inflate here, so the caller passes a view that is already inflated.
     */
    public static OnboardingBinding bind(View view) {
        // n always holds the ID of the lookup in progress, so a failed check names the missing
        // view. It has to be set before each lookup; setting it afterwards would name the previous
        // view instead.
        int n = R.id.header;
        View view3 = ViewBindings.findChildViewById(view, R.id.header);
        if (view3 != null) {
            // The header child gets its own binding as soon as it is found, before the remaining
            // lookups run.
            HeaderBinding headerBinding = HeaderBinding.bind(view3);
            n = R.id.start_guideline;
            Guideline guideline = ViewBindings.findChildViewById(view, R.id.start_guideline);
            if (guideline != null) {
                n = R.id.end_guideline;
                Guideline guideline2 = ViewBindings.findChildViewById(view, R.id.end_guideline);
                if (guideline2 != null) {
                    n = R.id.top_image;
                    ImageView imageView = ViewBindings.findChildViewById(view, R.id.top_image);
                    if (imageView != null) {
                        n = R.id.bottom_image;
                        ImageView imageView2 = ViewBindings.findChildViewById(view, R.id.bottom_image);
                        if (imageView2 != null) {
                            n = R.id.content_layout;
                            ConstraintLayout constraintLayout = ViewBindings.findChildViewById(view, R.id.content_layout);
                            if (constraintLayout != null) {
                                n = R.id.action_button;
                                MaterialButton materialButton = ViewBindings.findChildViewById(view, R.id.action_button);
                                if (materialButton != null) {
                                    n = R.id.title_text_2;
                                    TextView textView = ViewBindings.findChildViewById(view, R.id.title_text_2);
                                    if (textView != null) {
                                        n = R.id.icon_image_2;
                                        ImageView imageView3 = ViewBindings.findChildViewById(view, R.id.icon_image_2);
                                        if (imageView3 != null) {
                                            n = R.id.content_group_2;
                                            Group group = ViewBindings.findChildViewById(view, R.id.content_group_2);
                                            if (group != null) {
                                                n = R.id.page_indicator;
                                                CircleIndicator3 circleIndicator3 = ViewBindings.findChildViewById(view, R.id.page_indicator);
                                                if (circleIndicator3 != null) {
                                                    n = R.id.subtitle_text_2;
                                                    TextView textView2 = ViewBindings.findChildViewById(view, R.id.subtitle_text_2);
                                                    if (textView2 != null) {
                                                        n = R.id.description_text;
                                                        TextView textView3 = ViewBindings.findChildViewById(view, R.id.description_text);
                                                        if (textView3 != null) {
                                                            n = R.id.view_pager;
                                                            ViewPager2 viewPager2 = ViewBindings.findChildViewById(view, R.id.view_pager);
                                                            if (viewPager2 != null) {
                                                                // The root is cast only after every child is found.
                                                                // A root that is not a ConstraintLayout throws
                                                                // ClassCastException here rather than the
                                                                // missing-view error.
                                                                return new OnboardingBinding((ConstraintLayout)view, headerBinding, guideline, guideline2, imageView, imageView2, constraintLayout, materialButton, textView, imageView3, group, circleIndicator3, textView2, textView3, viewPager2);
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
        // getResourceName throws Resources.NotFoundException if n is not a known resource, and
        // that exception then replaces the one below.
        String resourceName = view.getResources().getResourceName(n);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }
}
