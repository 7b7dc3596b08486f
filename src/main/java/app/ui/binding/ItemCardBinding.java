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
     * The same object as rootLayout; bind passes the root for both.
     */
    public final ConstraintLayout contentLayout;
    public final TextView titleText;
    public final TextView detailText;
    public final TextView footerText;

    private ItemCardBinding(ConstraintLayout constraintLayout, ImageView imageView, ConstraintLayout constraintLayout2, TextView textView, TextView textView2, TextView textView3) {
        this.rootLayout = constraintLayout;
        this.iconImage = imageView;
        this.contentLayout = constraintLayout2;
        this.titleText = textView;
        this.detailText = textView2;
        this.footerText = textView3;
    }

    public static ItemCardBinding bind(View view) {
        int n = R.id.icon_image;
        ImageView imageView = ViewBindings.findChildViewById(view, R.id.icon_image);
        if (imageView != null) {
            // The root is cast here, after only the icon has been found, so a wrong root type
            // throws ClassCastException before the text views are checked.
            ConstraintLayout constraintLayout = (ConstraintLayout)view;
            n = R.id.title_text_5;
            TextView textView = ViewBindings.findChildViewById(view, R.id.title_text_5);
            if (textView != null) {
                n = R.id.detail_text;
                TextView textView2 = ViewBindings.findChildViewById(view, R.id.detail_text);
                if (textView2 != null) {
                    n = R.id.footer_text;
                    TextView textView3 = ViewBindings.findChildViewById(view, R.id.footer_text);
                    if (textView3 != null) {
                        // The root fills both the root and the content parameters, so
                        // contentLayout has no lookup of its own and never appears in the failure
                        // message.
                        return new ItemCardBinding(constraintLayout, imageView, constraintLayout, textView, textView2, textView3);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(n);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * If bl is true, viewGroup must be non-null. The view is attached before bind and stays
     * attached if bind throws.
     */
    public static ItemCardBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean bl) {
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
