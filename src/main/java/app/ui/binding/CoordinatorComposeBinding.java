package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixretec.ixretec.R;

/**
 * Defines a {@link CoordinatorLayout} that hosts a {@link ComposeView}.
 */
public final class CoordinatorComposeBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final ComposeView composeView;

    private CoordinatorComposeBinding(@NonNull final CoordinatorLayout rootView,
                                      @NonNull final ComposeView composeView) {
        this.rootView = rootView;
        this.composeView = composeView;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Binds a new {@link CoordinatorComposeBinding} instance to the specified view.
     * @param view the top-level view of the layout
     * @return a new instance
     */
    @NonNull
    public static CoordinatorComposeBinding bind(@NonNull final View view) {
        int id;
        // The lookup uses coordinatorComposeView, not composeView, so the layout must declare that
        // id. The failure message names coordinatorComposeView.
        id = R.id.coordinatorComposeView;
        final ComposeView composeView = ViewBindings.findChildViewById(view, id);
        if (composeView == null) {
            final String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        // The root must be a CoordinatorLayout. Any other type throws ClassCastException once the
        // child was found.
        return new CoordinatorComposeBinding((CoordinatorLayout) view, composeView);
    }
}
