/*
 * Exposes two buttons, an image and three labels inside a ConstraintLayout root, plus the root
 * itself under two names. bind checks six child IDs in order, casting the root only once the first
 * two are found. It throws NullPointerException with the resource name of the first ID that yields
 * null. inflate reads R.layout.constraint_detail and feeds the result to bind.
 */
package app.ui.binding;

import com.ixretec.ixretec.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConstraintDetailBinding implements ViewBinding {

    private final ConstraintLayout root;

    public final Button primaryButton;

    public final Button secondaryButton;

    /**
     * Always the same object that getRoot returns, because bind passes rootArg for both.
     */
    public final ConstraintLayout container;

    public final ImageView imageView;

    public final TextView labelOne;

    public final TextView labelTwo;

    public final TextView labelThree;

    private ConstraintDetailBinding(ConstraintLayout root, Button primaryButton, ImageView imageView, ConstraintLayout container, TextView labelOne, TextView labelTwo, TextView labelThree, Button secondaryButton) {
        this.root = root;
        this.primaryButton = primaryButton;
        this.imageView = imageView;
        this.container = container;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.secondaryButton = secondaryButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    public static ConstraintDetailBinding bind(View viewArg) {
        // i is reassigned before each lookup so the final throw reports whichever ID was being
        // checked when the chain stopped; a missing label_two_2 gives a message ending with that
        // ID's resource name.
        int i = R.id.primary_button_5;
        Button primaryButton = ViewBindings.findChildViewById(viewArg, R.id.primary_button_5);
        if (primaryButton != null) {
            i = R.id.icon;
            ImageView imageView = ViewBindings.findChildViewById(viewArg, R.id.icon);
            if (imageView != null) {
                // A root of another type makes this cast throw ClassCastException, but only when
                // primary_button_5 and icon were both found; otherwise the missing-view exception
                // comes first.
                ConstraintLayout rootArg = (ConstraintLayout) viewArg;
                i = R.id.label_one_2;
                TextView labelOne = ViewBindings.findChildViewById(viewArg, R.id.label_one_2);
                if (labelOne != null) {
                    i = R.id.label_two_2;
                    TextView labelTwo = ViewBindings.findChildViewById(viewArg, R.id.label_two_2);
                    if (labelTwo != null) {
                        i = R.id.label_three;
                        TextView labelThree = ViewBindings.findChildViewById(viewArg, R.id.label_three);
                        if (labelThree != null) {
                            i = R.id.secondary_button_5;
                            Button secondaryButton = ViewBindings.findChildViewById(viewArg, R.id.secondary_button_5);
                            if (secondaryButton != null) {
                                return new ConstraintDetailBinding(rootArg, primaryButton, imageView, rootArg, labelOne, labelTwo, labelThree, secondaryButton);
                            }
                        }
                    }
                }
            }
        }
        String missing = viewArg.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }

    public static ConstraintDetailBinding inflate(LayoutInflater layoutInflaterArg, ViewGroup viewGroupArg, boolean boolArg) {
        // The parent is passed only to derive layout parameters; the view is attached separately
        // when boolArg is true, and a null viewGroupArg with boolArg true throws at addView.
        View root = layoutInflaterArg.inflate(R.layout.constraint_detail, viewGroupArg, false);
        if (boolArg) {
            viewGroupArg.addView(root);
        }
        return bind(root);
    }
}
