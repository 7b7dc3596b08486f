/*
 * Wraps a ConstraintLayout holding an icon and a title and subtitle text, found by their
 * pair_-prefixed ids. Instances come only from bind, which throws a NullPointerException naming
 * the first missing id and then uses the root for both the root and content fields.
 */
package app.ui.binding;

import com.ixretec.ixretec.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 圖標-文本配對 ViewBinding
 */
public final class ImageTextPairBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageView icon;

    /**
     * Same object as root, because bind passes the cast rootView for both.
     */
    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    private ImageTextPairBinding(@NonNull ConstraintLayout root,
                                 @NonNull ImageView icon,
                                 @NonNull ConstraintLayout content,
                                 @NonNull TextView titleText,
                                 @NonNull TextView subtitleText) {
        this.root = root;
        this.icon = icon;
        this.content = content;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @NonNull
    public static ImageTextPairBinding bind(@NonNull View rootView) {
        int id;
        
        // ConstraintTextBinding has the same field shape but reads constraint_-prefixed ids, so a
        // layout must carry the pair_ ids for this bind to succeed.
        id = R.id.pair_icon;
        ImageView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.pair_title_text;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.pair_subtitle_text;
        TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
        if (subtitleText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // Both casts of rootView run after the three lookups, so a root of another type fails with
        // a ClassCastException only once all three views are found.
        return new ImageTextPairBinding((ConstraintLayout) rootView, icon, 
                                       (ConstraintLayout) rootView, titleText, subtitleText);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
