/*
 * Collects typed references to the views of one item card, a ConstraintLayout root holding an icon
 * and title, detail and footer texts. inflate builds R.layout.item_card and passes the result to
 * bind. bind looks up each child by ID in a fixed order and either returns a binding with all
 * fields set or throws a NullPointerException naming the first ID it could not find.
 */
package app.ui.binding;

import com.ixretec.ixretec.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemCardBinding
implements ViewBinding {
    private final ConstraintLayout rootLayout;
    public final ImageView iconImage;
    /**
     * Refers to the same object as rootLayout, because bind passes the one cast root view for
     * both.
     */
    public final ConstraintLayout contentLayout;
    public final TextView titleText;
    public final TextView detailText;
    public final TextView footerText;

    private ItemCardBinding(ConstraintLayout rootLayout, ImageView iconImage, ConstraintLayout contentLayout, TextView titleText, TextView detailText, TextView footerText) {
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.detailText = detailText;
        this.footerText = footerText;
    }

    public static ItemCardBinding bind(View view) {
        // n names the ID being sought, so a failed lookup reaches the throw with it intact; with
        // the icon and title present but detail_text absent, the message ends with the resource
        // name of R.id.detail_text.
        int n = R.id.icon_image;
        ImageView iconImage = ViewBindings.findChildViewById(view, R.id.icon_image);
        if (iconImage != null) {
            // The cast runs only after the icon is found, and throws ClassCastException if the
            // root is not a ConstraintLayout.
            ConstraintLayout constraintLayout = (ConstraintLayout)view;
            n = R.id.title_text_5;
            TextView titleText = ViewBindings.findChildViewById(view, R.id.title_text_5);
            if (titleText != null) {
                n = R.id.detail_text;
                TextView detailText = ViewBindings.findChildViewById(view, R.id.detail_text);
                if (detailText != null) {
                    n = R.id.footer_text;
                    TextView footerText = ViewBindings.findChildViewById(view, R.id.footer_text);
                    if (footerText != null) {
                        return new ItemCardBinding(constraintLayout, iconImage, constraintLayout, titleText, detailText, footerText);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(n);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static ItemCardBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean bl) {
        // The parent is passed only so the new root gets layout params from it; attaching is left
        // to the bl check, which needs a non-null viewGroup when bl is true.
        View view = layoutInflater.inflate(R.layout.item_card, viewGroup, false);
        if (bl) {
            viewGroup.addView(view);
        }
        return ItemCardBinding.bind(view);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }
}
