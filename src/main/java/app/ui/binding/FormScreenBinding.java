/*
 * Binds a ScrollView root with nine required descendants for a form holding a submit button, two
 * text-input layouts with their edit fields, two switches and two text views. Two inflate
 * overloads create the view tree, optionally attach it, and then defer to bind. bind looks up
 * every child in a fixed order and throws naming the first absent ID. A successfully built
 * instance therefore has all fields set.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixretec.ixretec.R;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FormScreenBinding implements ViewBinding {
    @NonNull private final ScrollView root;
    @NonNull public final Button submit;
    /**
     * The edit field is looked up on its own ID, separately from emailLayout. Both must be present
     * in the layout, and their nesting is not checked.
     */
    @NonNull public final TextInputEditText emailInput;
    @NonNull public final TextInputLayout emailLayout;
    @NonNull public final TextView footerText;
    @NonNull public final TextView hintText;
    @NonNull public final TextInputEditText passwordInput;
    @NonNull public final TextInputLayout passwordLayout;
    @NonNull public final SwitchMaterial notifySwitch;
    @NonNull public final SwitchMaterial rememberSwitch;
    private FormScreenBinding(@NonNull ScrollView root, @NonNull Button submit, @NonNull TextInputLayout emailLayout, @NonNull TextInputEditText emailInput, @NonNull TextInputLayout passwordLayout, @NonNull TextInputEditText passwordInput, @NonNull SwitchMaterial rememberSwitch, @NonNull SwitchMaterial notifySwitch, @NonNull TextView footerText, @NonNull TextView hintText) {
        this.root = root; this.submit = submit; this.emailLayout = emailLayout; this.emailInput = emailInput; this.passwordLayout = passwordLayout; this.passwordInput = passwordInput; this.rememberSwitch = rememberSwitch; this.notifySwitch = notifySwitch; this.footerText = footerText; this.hintText = hintText;
    }
    @NonNull @Override public ScrollView getRoot() { return root; }
    @NonNull
    public static FormScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // Supplies a null parent with no attachment. The inflater then has no parent to derive
        // layout params from, so the root's own layout size attributes are not turned into params
        // until a caller adds it somewhere.
        return inflate(inflater, null, false);
    }@NonNull
    public static FormScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With a non-null parent and attach false, the inflater builds params from parent but
        // returns the ScrollView itself, which bind needs as its root.
        View v = inflater.inflate(R.layout.form_screen, parent, false);
        // A true attachToParent requires a non-null parent, because addView is called on it
        // directly. The single-argument overload passes false, so it never reaches this call with
        // null.
        if (attachToParent) { parent.addView(v); }
        return bind(v);
    }
    @NonNull
    public static FormScreenBinding bind(@NonNull View v) {
        int id;
        rootMissing: {
            // Lookups run in constructor-argument order. For example, if passwordLayout is
            // missing, id holds R.id.passwordLayout when the block is left, so the message names
            // it and the switches are not searched.
            id = R.id.submit;
            Button submit = ViewBindings.findChildViewById(v, id);
            if (submit == null) break rootMissing;
            id = R.id.emailLayout;
            TextInputLayout emailLayout = ViewBindings.findChildViewById(v, id);
            if (emailLayout == null) break rootMissing;
            id = R.id.emailInput;
            TextInputEditText emailInput = ViewBindings.findChildViewById(v, id);
            if (emailInput == null) break rootMissing;
            id = R.id.passwordLayout;
            TextInputLayout passwordLayout = ViewBindings.findChildViewById(v, id);
            if (passwordLayout == null) break rootMissing;
            id = R.id.passwordInput;
            TextInputEditText passwordInput = ViewBindings.findChildViewById(v, id);
            if (passwordInput == null) break rootMissing;
            id = R.id.rememberSwitch;
            SwitchMaterial rememberSwitch = ViewBindings.findChildViewById(v, id);
            if (rememberSwitch == null) break rootMissing;
            id = R.id.notifySwitch;
            SwitchMaterial notifySwitch = ViewBindings.findChildViewById(v, id);
            if (notifySwitch == null) break rootMissing;
            id = R.id.footerText;
            TextView footerText = ViewBindings.findChildViewById(v, id);
            if (footerText == null) break rootMissing;
            id = R.id.hintText;
            TextView hintText = ViewBindings.findChildViewById(v, id);
            if (hintText == null) break rootMissing;
            // The cast requires the layout's top element to be a ScrollView. Any other root type
            // throws ClassCastException after all nine lookups succeed.
            return new FormScreenBinding((ScrollView) v,
                    submit,  emailLayout,  emailInput,  passwordLayout,  passwordInput,  rememberSwitch,  notifySwitch,  footerText,  hintText);
        }
        String resourceName = v.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
