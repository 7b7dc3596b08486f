/*
 * Binds the two_line_text layout, a LinearLayout holding a primary and a secondary text view.
 * inflate creates the views with the parent supplying layout params, adds them when asked, and
 * passes them to bind. bind throws a NullPointerException naming whichever of primary_text or
 * secondary_text is missing first, then casts the root.
 */
package app.ui.binding;

import com.ixretec.ixretec.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 雙行文本 ViewBinding
 * 對應 two_line_text.xml - 顯示主要和次要文本
 */
public final class TwoLineTextBinding implements ViewBinding {

    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView primaryText;

    @NonNull
    public final TextView secondaryText;

    private TwoLineTextBinding(@NonNull LinearLayout root,
                               @NonNull TextView primaryText,
                               @NonNull TextView secondaryText) {
        this.root = root;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    @NonNull
    public static TwoLineTextBinding bind(@NonNull View rootView) {
        int id;
        
        id = R.id.primary_text;
        TextView primaryText = ViewBindings.findChildViewById(rootView, id);
        if (primaryText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.secondary_text;
        TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
        if (secondaryText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // Both lookups precede the LinearLayout cast, so a root of another type fails with a
        // ClassCastException only after both texts are found.
        return new TwoLineTextBinding((LinearLayout) rootView, primaryText, secondaryText);
    }

    /**
     * The inflater never attaches the view itself; it is attached only by the explicit addView
     * when attachToParent is true, and bind runs in both cases.
     */
    @NonNull
    public static TwoLineTextBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.two_line_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
