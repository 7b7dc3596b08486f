/*
 * Binds a form rooted in a ConstraintLayout that holds a switch, two constraint Groups and five
 * TextInputLayout fields. bind finds the nine children in a fixed order: group_1, toggle, group_2,
 * then field_1 to field_5. It throws with the resource name of the first one missing. The root is
 * cast and the binding built only when every lookup succeeds.
 */
package app.ui.binding;

import com.ixretec.ixretec.R;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Every field is public and final, and instances come only from bind, since the constructor is
 * private.
 */
public final class SwitchFormBinding implements ViewBinding {
    public final TextInputLayout field1;
    public final TextInputLayout field2;
    public final TextInputLayout field3;
    public final TextInputLayout field4;
    public final TextInputLayout field5;
    /**
     * Each Group is a ConstraintLayout helper, so setting its visibility applies to the views it
     * references rather than to a container.
     */
    public final Group group1;
    public final Group group2;
    private final ConstraintLayout root;
    public final SwitchMaterial toggle;

    /**
     * Parameters follow bind's lookup order, with the five fields passed in id order.
     */
    private SwitchFormBinding(ConstraintLayout root, Group group1, SwitchMaterial toggle, Group group2, TextInputLayout field1, TextInputLayout field2, TextInputLayout field3, TextInputLayout field4, TextInputLayout field5) {
        this.root = root;
        this.group1 = group1;
        this.toggle = toggle;
        this.group2 = group2;
        this.field1 = field1;
        this.field2 = field2;
        this.field3 = field3;
        this.field4 = field4;
        this.field5 = field5;
    }

    /**
     * id always holds the id being searched, so a failed lookup throws with that name. For
     * example, if group_1, toggle, group_2 and field_1 to field_3 exist but field_4 does not, the
     * message names R.id.field_4.
     */
    public static SwitchFormBinding bind(View view) {
        int id = R.id.group_1;
        // A Group is itself a View, so it is found by id like any other child. A missing group1
        // fails binding too.
        Group group1 = ViewBindings.findChildViewById(view, R.id.group_1);
        if (group1 != null) {
            id = R.id.toggle;
            SwitchMaterial switchMaterial = ViewBindings.findChildViewById(view, R.id.toggle);
            if (switchMaterial != null) {
                id = R.id.group_2;
                Group group2 = ViewBindings.findChildViewById(view, R.id.group_2);
                if (group2 != null) {
                    id = R.id.field_1;
                    TextInputLayout field1 = ViewBindings.findChildViewById(view, R.id.field_1);
                    if (field1 != null) {
                        id = R.id.field_2;
                        TextInputLayout field2 = ViewBindings.findChildViewById(view, R.id.field_2);
                        if (field2 != null) {
                            id = R.id.field_3;
                            TextInputLayout field3 = ViewBindings.findChildViewById(view, R.id.field_3);
                            if (field3 != null) {
                                id = R.id.field_4;
                                TextInputLayout field4 = ViewBindings.findChildViewById(view, R.id.field_4);
                                if (field4 != null) {
                                    id = R.id.field_5;
                                    TextInputLayout field5 = ViewBindings.findChildViewById(view, R.id.field_5);
                                    if (field5 != null) {
                                        // A root that is not a ConstraintLayout throws
                                        // ClassCastException here, after all nine lookups.
                                        return new SwitchFormBinding((ConstraintLayout) view, group1, switchMaterial, group2, field1, field2, field3, field4, field5);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
