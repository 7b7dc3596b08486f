/*
 * Binds the constraint_text layout, a ConstraintLayout holding an icon and a title and subtitle
 * text, to typed fields. inflate creates the views and passes them to bind, which looks up the
 * three children by their constraint_-prefixed ids and throws a NullPointerException naming the
 * first absent one. The content field is not a separate view, because bind fills it with the root
 * as well.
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
 * 約束文本 ViewBinding
 * 對應 constraint_text.xml - 顯示標題和副標題的約束布局
 */
public final class ConstraintTextBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageView icon;

    /**
     * Refers to the same ConstraintLayout as root, so changes made through either reference affect
     * one view.
     */
    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    private ConstraintTextBinding(@NonNull ConstraintLayout root,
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
    public static ConstraintTextBinding bind(@NonNull View rootView) {
        int id;
        
        id = R.id.constraint_icon;
        ImageView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.constraint_title_text;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.constraint_subtitle_text;
        TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
        if (subtitleText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // rootView is cast twice, once for root and once for content. A root that is not a
        // ConstraintLayout therefore fails here with a ClassCastException, after all three lookups
        // have passed.
        return new ConstraintTextBinding((ConstraintLayout) rootView, icon, 
                                        (ConstraintLayout) rootView, titleText, subtitleText);
    }

    /**
     * Inflates without attaching so the parent only builds layout params, then calls addView only
     * when attachToParent is true; the returned binding comes from bind.
     */
    @NonNull
    public static ConstraintTextBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.constraint_text, parent, false);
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
