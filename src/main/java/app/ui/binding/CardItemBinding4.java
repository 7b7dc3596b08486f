/*
 * Wraps the views of the card_item_4 layout, whose root is a MaterialCardView, in typed fields for
 * a divider, an icon, an inner FrameLayout container and a ConstraintLayout content area. inflate
 * builds the view tree and hands it to bind, which finds each child by id and throws a
 * NullPointerException naming the first one missing. The card field is not looked up at all,
 * because it is the root itself.
 */
package app.ui.binding;

import com.ixretec.ixretec.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

/**
 * 卡片項目 ViewBinding（容器型卡片）
 * 對應包含內部容器的 MaterialCardView
 */
public final class CardItemBinding4 implements ViewBinding {

    @NonNull
    private final MaterialCardView root;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView icon;

    /**
     * Always the same object as root, since bind fills it by casting rootView rather than by an id
     * lookup.
     */
    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ConstraintLayout content;

    private CardItemBinding4(@NonNull MaterialCardView root,
                             @NonNull View divider,
                             @NonNull ImageView icon,
                             @NonNull MaterialCardView card,
                             @NonNull FrameLayout container,
                             @NonNull ConstraintLayout content) {
        this.root = root;
        this.divider = divider;
        this.icon = icon;
        this.card = card;
        this.container = container;
        this.content = content;
    }

    @NonNull
    public static CardItemBinding4 bind(@NonNull View rootView) {
        int id;

        // The divider only has to be a View, so any widget type carrying this id satisfies the
        // lookup.
        id = R.id.divider;
        View divider = ViewBindings.findChildViewById(rootView, id);
        if (divider == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.card_icon;
        ImageView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // 根視圖本身即為卡片
        MaterialCardView card = (MaterialCardView) rootView;

        // The cast above runs before this lookup, so a root of any other type fails with a
        // ClassCastException before container and content are checked.
        id = R.id.container;
        FrameLayout container = ViewBindings.findChildViewById(rootView, id);
        if (container == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.content;
        ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
        if (content == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        return new CardItemBinding4((MaterialCardView) rootView, divider, icon, 
                card, container, content);
    }

    /**
     * Inflates with attachToRoot false so the parent only supplies layout params for the root's
     * XML layout attributes, then adds the view itself when attachToParent is true. Either way the
     * result passes through bind, so a layout missing any required id throws here.
     */
    @NonNull
    public static CardItemBinding4 inflate(@NonNull LayoutInflater inflater,
                                           @NonNull ViewGroup parent,
                                           boolean attachToParent) {
        View root = inflater.inflate(R.layout.card_item_4, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public MaterialCardView getRoot() {
        return root;
    }
}
