/*
 * Binds an already inflated progress screen: a ConstraintLayout root with a header subtree wrapped
 * in SecondaryHeaderBinding, two MaterialButtons, a constraint Group, title and message texts,
 * status and close images and a CircularProgressIndicator. bind binds the header, then checks
 * eight more IDs in a fixed order. It throws a NullPointerException with the first missing ID's
 * name, and builds the binding only when all are present.
 */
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

public final class ProgressBinding
implements ViewBinding {
    private final ConstraintLayout rootLayout;
    /**
     * Nested binding over the view with ID R.id.header rather than the view itself.
     */
    public final SecondaryHeaderBinding header;
    public final MaterialButton primaryButton;
    public final MaterialButton secondaryButton;
    /**
     * Setting this Group's visibility applies to each view it references, showing or hiding them
     * together.
     */
    public final Group contentGroup;
    public final TextView titleText;
    public final ImageView statusImage;
    /**
     * Found under R.id.title_text_2, and closeImage under R.id.icon_image_2; those IDs, not the
     * field names, decide which views these are.
     */
    public final TextView messageText;
    /**
     * Material circular indicator; this class only holds it and sets no state on it.
     */
    public final CircularProgressIndicator progressIndicator;
    public final ImageView closeImage;

    private ProgressBinding(ConstraintLayout rootLayout, SecondaryHeaderBinding header, MaterialButton primaryButton, MaterialButton secondaryButton, Group contentGroup, TextView titleText, ImageView statusImage, TextView messageText, CircularProgressIndicator progressIndicator, ImageView closeImage) {
        this.rootLayout = rootLayout;
        this.header = header;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.contentGroup = contentGroup;
        this.titleText = titleText;
        this.statusImage = statusImage;
        this.messageText = messageText;
        this.progressIndicator = progressIndicator;
        this.closeImage = closeImage;
    }

    public static ProgressBinding bind(View view) {
        // Trace: with the header, primary_button_2 and secondary_button present but content_group
        // absent, n ends at R.id.content_group and the message names that ID.
        int n = R.id.header;
        View view3 = ViewBindings.findChildViewById(view, R.id.header);
        if (view3 != null) {
            // Built before the remaining eight lookups, so it exists even if one of them fails and
            // bind throws.
            SecondaryHeaderBinding secondaryHeaderBinding = SecondaryHeaderBinding.bind(view3);
            n = R.id.primary_button_2;
            MaterialButton primaryButton = ViewBindings.findChildViewById(view, R.id.primary_button_2);
            if (primaryButton != null) {
                n = R.id.secondary_button;
                MaterialButton secondaryButton = ViewBindings.findChildViewById(view, R.id.secondary_button);
                if (secondaryButton != null) {
                    n = R.id.content_group;
                    Group contentGroup = ViewBindings.findChildViewById(view, R.id.content_group);
                    if (contentGroup != null) {
                        n = R.id.title_text;
                        TextView titleText = ViewBindings.findChildViewById(view, R.id.title_text);
                        if (titleText != null) {
                            n = R.id.status_image;
                            ImageView statusImage = ViewBindings.findChildViewById(view, R.id.status_image);
                            if (statusImage != null) {
                                n = R.id.title_text_2;
                                // The view with ID R.id.title_text_2 must be a TextView here;
                                // another view class under that ID throws ClassCastException
                                // rather than the missing-view exception.
                                TextView messageText = ViewBindings.findChildViewById(view, R.id.title_text_2);
                                if (messageText != null) {
                                    n = R.id.progress_indicator_2;
                                    CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(view, R.id.progress_indicator_2);
                                    if (progressIndicator != null) {
                                        n = R.id.icon_image_2;
                                        ImageView closeImage = ViewBindings.findChildViewById(view, R.id.icon_image_2);
                                        if (closeImage != null) {
                                            // Casting the root last means a non-ConstraintLayout
                                            // root is detected only after all nine lookups pass.
                                            return new ProgressBinding((ConstraintLayout)view, secondaryHeaderBinding, primaryButton, secondaryButton, contentGroup, titleText, statusImage, messageText, progressIndicator, closeImage);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(n);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }
}
