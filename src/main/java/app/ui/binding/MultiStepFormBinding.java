/*
 * Binds an already inflated screen whose root is a CoordinatorLayout holding a header subtree and
 * a MultiStepFormLayoutV2. The header is wrapped by SecondaryHeaderBinding.bind and kept as a
 * nested binding, while the form layout is held directly.
 */
package app.ui.binding;

import com.ixretec.ixretec.R;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixretec.ixretec.ui.form.v2.MultiStepFormLayoutV2;

public final class MultiStepFormBinding
implements ViewBinding {
    private final CoordinatorLayout rootLayout;
    public final SecondaryHeaderBinding header;
    /**
     * The same object as rootLayout, because bind passes the cast root for both.
     */
    public final CoordinatorLayout coordinatorLayout;
    public final MultiStepFormLayoutV2 formLayout;

    private MultiStepFormBinding(CoordinatorLayout rootLayout, SecondaryHeaderBinding header, CoordinatorLayout coordinatorLayout2, MultiStepFormLayoutV2 formLayout) {
        this.rootLayout = rootLayout;
        this.header = header;
        this.coordinatorLayout = coordinatorLayout2;
        this.formLayout = formLayout;
    }

    public static MultiStepFormBinding bind(View view) {
        int n = R.id.header;
        View view2 = ViewBindings.findChildViewById(view, R.id.header);
        if (view2 != null) {
            SecondaryHeaderBinding secondaryHeaderBinding = SecondaryHeaderBinding.bind(view2);
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout)view;
            MultiStepFormLayoutV2 formLayout = ViewBindings.findChildViewById(view, R.id.form_layout);
            if (formLayout != null) {
                return new MultiStepFormBinding(coordinatorLayout, secondaryHeaderBinding, coordinatorLayout, formLayout);
            }
            // n is moved to the form ID only once that lookup has failed, so a missing header
            // still reports R.id.header and a missing form reports R.id.form_layout.
            n = R.id.form_layout;
        }
        String resourceName = view.getResources().getResourceName(n);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public CoordinatorLayout getRoot() {
        return this.rootLayout;
    }
}
