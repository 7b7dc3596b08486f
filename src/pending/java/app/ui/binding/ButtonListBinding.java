/*
 * Binds a LinearLayout root to a MaterialButton and a RecyclerView found beneath it. Only bind is
 * offered. It looks up R.id.listActionButton, then R.id.listItems, and throws NullPointerException
 * naming the first that is missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixretec.ixretec.R;
import com.google.android.material.button.MaterialButton;

/**
 * Defines a linear layout with a button and a recycler list.
 */
public final class ButtonListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Found under R.id.listActionButton.
     */
    @NonNull
    public final MaterialButton actionButton;

    /**
     * Found under R.id.listItems.
     */
    @NonNull
    public final RecyclerView itemList;

    /**
     * Private, so bind is the only caller.
     */
    private ButtonListBinding(@NonNull final LinearLayout rootView,
                              @NonNull final MaterialButton actionButton,
                              @NonNull final RecyclerView itemList) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.itemList = itemList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Binds a new {@link ButtonListBinding} instance to the specified view.
     * @param view the top-level view of the layout
     * @return a new instance
     */
    @NonNull
    public static ButtonListBinding bind(@NonNull final View view) {
        // Holds the current ID so a failure message can name it.
        int id;
        id = R.id.listActionButton;
        final MaterialButton actionButton = ViewBindings.findChildViewById(view, id);
        if (actionButton == null) {
            final String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        id = R.id.listItems;
        final RecyclerView itemList = ViewBindings.findChildViewById(view, id);
        if (itemList == null) {
            final String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        // The root cast runs last and throws ClassCastException if the view is not a LinearLayout.
        return new ButtonListBinding((LinearLayout) view, actionButton, itemList);
    }
}
