package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixretec.ixretec.R;

/**
 * Defines a {@link ConstraintLayout} that hosts a {@link ComposeView}.
 */
public final class ComposeContainerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ComposeView composeView;

    private ComposeContainerBinding(@NonNull final ConstraintLayout rootView,
                                    @NonNull final ComposeView composeView) {
        this.rootView = rootView;
        this.composeView = composeView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Binds a new {@link ComposeContainerBinding} instance to the specified view.
     * @param view the top-level view of the layout
     * @return a new instance
     */
    @NonNull
    public static ComposeContainerBinding bind(@NonNull final View view) {
        int id;
        // This lookup searches only under the given root. The same composeView id may appear in
        // other layouts without clashing here.
        id = R.id.composeView;
        final ComposeView composeView = ViewBindings.findChildViewById(view, id);
        if (composeView == null) {
            final String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        // The root must be a ConstraintLayout, or this cast throws ClassCastException after the
        // child was found.
        return new ComposeContainerBinding((ConstraintLayout) view, composeView);
    }
}
