/*
 * Binds the image_text layout, a ConstraintLayout with an icon, a divider, a title, a counter text
 * and a second image, to typed fields. inflate creates the views and hands them to bind. bind
 * resolves the five children by id in order and throws a NullPointerException naming the first one
 * missing.
 */
package app.ui.binding;

import com.ixretec.ixretec.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 圖標文本 ViewBinding (ConstraintLayout 版本)
 * 對應 image_text.xml - 顯示圖標和文本
 */
public final class ImageTextBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageView icon;

    /**
     * Only required to be a plain View, so any widget with this id satisfies the lookup.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final TextView titleText;

    /**
     * counter and belImage are looked up by the ids counter and bel_image, while icon, divider and
     * title use image_text_-prefixed ids.
     */
    @NonNull
    public final TextView counter;

    @NonNull
    public final ImageView belImage;

    private ImageTextBinding(@NonNull ConstraintLayout root,
                             @NonNull ImageView icon,
                             @NonNull View divider,
                             @NonNull TextView titleText,
                             @NonNull TextView counter,
                             @NonNull ImageView belImage) {
        // Fields are assigned in a different order from the parameters. Since each final field is
        // set once before the constructor returns, the order has no effect.
        this.root = root;
        this.counter = counter;
        this.belImage = belImage;
        this.icon = icon;
        this.divider = divider;
        this.titleText = titleText;
    }

    /**
     * For example, a layout with every view except bel_image passes four lookups and then throws a
     * NullPointerException whose message carries that id's resource name.
     */
    @NonNull
    public static ImageTextBinding bind(@NonNull View rootView) {
        int id;
        
        id = R.id.image_text_icon;
        ImageView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.image_text_divider;
        View divider = ViewBindings.findChildViewById(rootView, id);
        if (divider == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.image_text_title;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.counter;
        TextView counter = ViewBindings.findChildViewById(rootView, id);
        if (counter == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.bel_image;
        ImageView belImage = ViewBindings.findChildViewById(rootView, id);
        if (belImage == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The root cast happens after all the lookups, so a non-ConstraintLayout root is
        // reported as a ClassCastException.
        return new ImageTextBinding((ConstraintLayout) rootView, icon, divider, titleText, counter, belImage);
    }

    /**
     * Inflates without attaching so the parent only supplies layout params, and adds the root to
     * parent when attachToParent is true. It returns bind's result, which throws if any required
     * id is absent.
     */
    @NonNull
    public static ImageTextBinding inflate(@NonNull LayoutInflater inflater,
                                           @NonNull ViewGroup parent,
                                           boolean attachToParent) {
        View root = inflater.inflate(R.layout.image_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
