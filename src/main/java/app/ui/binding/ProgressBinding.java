package app.ui.binding;

import com.ixretec.ixretec.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Instances come only from bind on a view that is already inflated, so every public field is
 * non-null.
 */
public final class ProgressBinding
implements ViewBinding {
    private final ConstraintLayout rootLayout;
    /**
     * Bound with SecondaryHeaderBinding, not HeaderBinding, although it is looked up by the same
     * ID the other header layouts use.
     */
    public final SecondaryHeaderBinding header;
    public final MaterialButton primaryButton;
    public final MaterialButton secondaryButton;
    public final Group contentGroup;
    public final TextView titleText;
    public final ImageView statusImage;
    public final TextView messageText;
    public final CircularProgressIndicator progressIndicator;
    public final ImageView closeImage;

    private ProgressBinding(ConstraintLayout constraintLayout, SecondaryHeaderBinding secondaryHeaderBinding, MaterialButton materialButton, MaterialButton materialButton2, Group group, TextView textView, ImageView imageView, TextView textView2, CircularProgressIndicator circularProgressIndicator, ImageView imageView2) {
        this.rootLayout = constraintLayout;
        this.header = secondaryHeaderBinding;
        this.primaryButton = materialButton;
        this.secondaryButton = materialButton2;
        this.contentGroup = group;
        this.titleText = textView;
        this.statusImage = imageView;
        this.messageText = textView2;
        this.progressIndicator = circularProgressIndicator;
        this.closeImage = imageView2;
    }

    /**
     * Walks nine required descendants in ascending ID order and throws at the first one missing. n
     * is set before every lookup so the message names that view.
     */
    public static ProgressBinding bind(View view) {
        int n = R.id.header;
        View view3 = ViewBindings.findChildViewById(view, R.id.header);
        if (view3 != null) {
            SecondaryHeaderBinding secondaryHeaderBinding = SecondaryHeaderBinding.bind(view3);
            n = R.id.primary_button_2;
            MaterialButton materialButton = ViewBindings.findChildViewById(view, R.id.primary_button_2);
            if (materialButton != null) {
                n = R.id.secondary_button;
                MaterialButton materialButton2 = ViewBindings.findChildViewById(view, R.id.secondary_button);
                if (materialButton2 != null) {
                    n = R.id.content_group;
                    Group group = ViewBindings.findChildViewById(view, R.id.content_group);
                    if (group != null) {
                        n = R.id.title_text;
                        TextView textView = ViewBindings.findChildViewById(view, R.id.title_text);
                        if (textView != null) {
                            n = R.id.status_image;
                            ImageView imageView = ViewBindings.findChildViewById(view, R.id.status_image);
                            if (imageView != null) {
                                n = R.id.title_text_2;
                                // OnboardingBinding binds this same ID as titleText. Each bind
                                // searches only its own view tree, so sharing an ID across layouts
                                // does not make them interfere.
                                TextView textView2 = ViewBindings.findChildViewById(view, R.id.title_text_2);
                                if (textView2 != null) {
                                    n = R.id.progress_indicator_2;
                                    CircularProgressIndicator circularProgressIndicator = ViewBindings.findChildViewById(view, R.id.progress_indicator_2);
                                    if (circularProgressIndicator != null) {
                                        n = R.id.icon_image_2;
                                        ImageView imageView2 = ViewBindings.findChildViewById(view, R.id.icon_image_2);
                                        if (imageView2 != null) {
                                            // The root is cast last; a root that is not a
                                            // ConstraintLayout throws ClassCastException even when
                                            // every child exists.
                                            return new ProgressBinding((ConstraintLayout)view, secondaryHeaderBinding, materialButton, materialButton2, group, textView, imageView, textView2, circularProgressIndicator, imageView2);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName throws Resources.NotFoundException instead of returning a name if n is
        // unknown.
        String resourceName = view.getResources().getResourceName(n);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }
}
