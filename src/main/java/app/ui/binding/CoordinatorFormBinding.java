/*
 * Binds a multi-step form screen whose root is a CoordinatorLayout, exposing the header as a
 * nested binding and the form container as a typed view. bind searches under the root for the
 * header and then the form by ID, and throws a NullPointerException naming the first one it cannot
 * find.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixretec.ixretec.R;
import com.ixretec.ixretec.ui.form.MultiStepFormLayout;

public final class CoordinatorFormBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final ToolbarAppBarBinding header;

    /**
     * Refers to the same object as the root, so the one view is reachable under two names.
     */
    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final MultiStepFormLayout formLayout;

    private CoordinatorFormBinding(@NonNull CoordinatorLayout rootView,
            @NonNull ToolbarAppBarBinding header, @NonNull CoordinatorLayout coordinatorLayout,
            @NonNull MultiStepFormLayout formLayout) {
        this.rootView = rootView;
        this.header = header;
        this.coordinatorLayout = coordinatorLayout;
        this.formLayout = formLayout;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CoordinatorFormBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block so its ID can be reported.
        int id;
        missingId: {
            id = R.id.header;
            View header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }
            ToolbarAppBarBinding binding_header = ToolbarAppBarBinding.bind(header);

            // The coordinator is the root itself, so it is taken by a cast rather than a child
            // lookup. This cast runs before form_layout is searched, so a root of another type
            // fails here with ClassCastException.
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

            id = R.id.form_layout;
            MultiStepFormLayout formLayout = ViewBindings.findChildViewById(rootView, id);
            if (formLayout == null) {
                break missingId;
            }

            return new CoordinatorFormBinding((CoordinatorLayout) rootView, binding_header,
                    coordinatorLayout, formLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
