/*
 * Binds a RelativeLayout row holding a divider view and a label. inflate reads
 * R.layout.separator_row, and bind resolves divider_2 then label_text_2, throwing with the name of
 * the first one missing.
 */
package app.ui.binding;

import com.ixretec.ixretec.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SeparatorRowBinding implements ViewBinding {

    private final RelativeLayout root;

    /**
     * Typed as plain View, so any view under divider_2 satisfies the lookup.
     */
    public final View divider;

    public final TextView labelText;

    private SeparatorRowBinding(RelativeLayout root, View divider, TextView labelText) {
        this.root = root;
        this.divider = divider;
        this.labelText = labelText;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.root;
    }

    public static SeparatorRowBinding bind(View viewArg) {
        int i = R.id.divider_2;
        View divider = ViewBindings.findChildViewById(viewArg, R.id.divider_2);
        if (divider != null) {
            i = R.id.label_text_2;
            TextView labelText = ViewBindings.findChildViewById(viewArg, R.id.label_text_2);
            if (labelText != null) {
                // The RelativeLayout cast runs only after both children are found and throws
                // ClassCastException for another root type.
                return new SeparatorRowBinding((RelativeLayout) viewArg, divider, labelText);
            }
        }
        String missing = viewArg.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }

    public static SeparatorRowBinding inflate(LayoutInflater layoutInflaterArg, ViewGroup viewGroupArg, boolean boolArg) {
        View root = layoutInflaterArg.inflate(R.layout.separator_row, viewGroupArg, false);
        if (boolArg) {
            // Attached before bind runs, so if bind throws the row stays in viewGroupArg.
            viewGroupArg.addView(root);
        }
        return bind(root);
    }
}
