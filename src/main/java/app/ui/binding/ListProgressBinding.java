/*
 * Binds a CoordinatorLayout root to an included app bar, a RecyclerView and a
 * LinearProgressIndicator. The include is found under R.id.headerPanel and bound through
 * MaterialAppBarBinding.bind, and then the list and indicator are looked up. The first missing ID
 * stops binding with a NullPointerException naming it. Only bind is offered, so the caller
 * supplies the inflated root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixretec.ixretec.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * Defines a coordinator layout with an included app bar, a recycler list
 * and a linear progress indicator.
 */
public final class ListProgressBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * The field name differs from its lookup ID: the view comes from R.id.headerPanel.
     */
    @NonNull
    public final MaterialAppBarBinding contentPanel;

    /**
     * Found under R.id.itemList.
     */
    @NonNull
    public final RecyclerView itemList;

    /**
     * Found under R.id.progressIndicator.
     */
    @NonNull
    public final LinearProgressIndicator progressIndicator;

    /**
     * Private, so bind is the only caller.
     */
    private ListProgressBinding(@NonNull final CoordinatorLayout rootView,
                                @NonNull final MaterialAppBarBinding contentPanel,
                                @NonNull final RecyclerView itemList,
                                @NonNull final LinearProgressIndicator progressIndicator) {
        this.rootView = rootView;
        this.contentPanel = contentPanel;
        this.itemList = itemList;
        this.progressIndicator = progressIndicator;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Binds a new {@link ListProgressBinding} instance to the specified view.
     * @param view the top-level view of the layout
     * @return a new instance
     */
    @NonNull
    public static ListProgressBinding bind(@NonNull final View view) {
        int id;
        // The include is resolved and bound before itemList is sought. An error inside the app bar
        // therefore surfaces even if itemList is also missing.
        id = R.id.headerPanel;
        final View contentPanelView = ViewBindings.findChildViewById(view, id);
        if (contentPanelView == null) {
            final String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        // Exceptions from the nested bind propagate unchanged.
        final MaterialAppBarBinding contentPanel = MaterialAppBarBinding.bind(contentPanelView);
        id = R.id.itemList;
        final RecyclerView itemList = ViewBindings.findChildViewById(view, id);
        if (itemList == null) {
            final String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        id = R.id.progressIndicator;
        final LinearProgressIndicator progressIndicator = ViewBindings.findChildViewById(view, id);
        if (progressIndicator == null) {
            final String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        // The root cast runs last and throws ClassCastException if the view is not a
        // CoordinatorLayout.
        return new ListProgressBinding((CoordinatorLayout) view, contentPanel, itemList, progressIndicator);
    }
}
