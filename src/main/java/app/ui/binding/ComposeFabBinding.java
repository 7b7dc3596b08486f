/*
 * Binds a ConstraintLayout root to a ComposeView, a FloatingActionButton and an included app bar
 * whose own views are bound by MaterialAppBarBinding. There is no inflate method, so callers pass
 * an already inflated root to bind. bind finds the three children in order. For the included one,
 * it hands that subtree to MaterialAppBarBinding.bind, so a view missing inside the include fails
 * there rather than in this class.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixretec.ixretec.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Defines a {@link ComposeView}, a {@link FloatingActionButton} and an included {@link MaterialAppBarBinding}.
 */
public final class ComposeFabBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ComposeView composeView;

    @NonNull
    public final FloatingActionButton fab;

    /**
     * Nested binding for the view with R.id.contentPanel. Views inside the app bar are reached
     * through this object.
     */
    @NonNull
    public final MaterialAppBarBinding contentPanel;

    /**
     * Private, so bind is the only caller.
     */
    private ComposeFabBinding(@NonNull final ConstraintLayout rootView,
                              @NonNull final ComposeView composeView,
                              @NonNull final FloatingActionButton fab,
                              @NonNull final MaterialAppBarBinding contentPanel) {
        this.rootView = rootView;
        this.composeView = composeView;
        this.fab = fab;
        this.contentPanel = contentPanel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Binds a new {@link ComposeFabBinding} instance to the specified view.
     * @param view the top-level view of the layout
     * @return a new instance
     */
    @NonNull
    public static ComposeFabBinding bind(@NonNull final View view) {
        int id;
        // Holds the current ID so a failure message can name it.
        id = R.id.composeView;
        final ComposeView composeView = ViewBindings.findChildViewById(view, id);
        if (composeView == null) {
            final String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        // Checked after composeView, so if both are missing, composeView is the one reported.
        id = R.id.fab;
        final FloatingActionButton fab = ViewBindings.findChildViewById(view, id);
        if (fab == null) {
            final String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        id = R.id.contentPanel;
        // Looked up as a plain View, because only the nested binding needs its concrete type.
        final View contentPanelView = ViewBindings.findChildViewById(view, id);
        if (contentPanelView == null) {
            final String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        // Any exception from the nested bind propagates unchanged. It can only occur after
        // composeView and fab have been found.
        final MaterialAppBarBinding contentPanel = MaterialAppBarBinding.bind(contentPanelView);
        return new ComposeFabBinding((ConstraintLayout) view, composeView, fab, contentPanel);
    }
}
