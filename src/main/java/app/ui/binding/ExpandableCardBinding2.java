/*
 * Binds a card layout whose MaterialCardView root contains a single ExpandableTextView, and can
 * also inflate that layout itself. inflate builds the view tree and passes it to bind, which
 * checks for the description child and wraps the root.
 */
package app.ui.binding;

import com.ixretec.ixretec.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixretec.ixretec.view.ExpandableTextView;
import com.google.android.material.card.MaterialCardView;

public final class ExpandableCardBinding2 implements ViewBinding {
    public final MaterialCardView card;
    public final ExpandableTextView description;
    private final MaterialCardView root;

    private ExpandableCardBinding2(MaterialCardView root, ExpandableTextView description, MaterialCardView card) {
        this.root = root;
        this.description = description;
        this.card = card;
    }

    /**
     * With only one required child, no id variable is kept; the message uses R.id.description
     * directly.
     */
    public static ExpandableCardBinding2 bind(View view) {
        ExpandableTextView expandableTextView = ViewBindings.findChildViewById(view, R.id.description);
        if (expandableTextView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.description)));
        }
        MaterialCardView card = (MaterialCardView) view;
        // The root card is passed twice, so root and card refer to the same object.
        return new ExpandableCardBinding2(card, expandableTextView, card);
    }

    public static ExpandableCardBinding2 inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attach) {
        // viewGroup still supplies layout params even though attachToRoot is false. Attaching
        // happens only through addView when attach is true, and viewGroup must then be non-null.
        View inflate = inflater.inflate(R.layout.cardview_expandable_text, viewGroup, false);
        if (attach) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    public MaterialCardView getRoot() {
        return this.root;
    }
}
