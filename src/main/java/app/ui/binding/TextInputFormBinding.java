/*
 * Binds a form rooted in a LinearLayout with email and password input layouts and their edit
 * texts. bind requires those four children and throws naming the first one missing. The
 * constructor also looks up two message fields in the same root without requiring them. The root
 * view fills both root and container.
 */
package app.ui.binding;

import com.ixretec.ixretec.R;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class TextInputFormBinding implements ViewBinding {
    /**
     * Same object as root, because bind passes the root view for both.
     */
    public final LinearLayout container;
    public final TextInputLayout emailLayout;
    public final TextInputEditText emailText;
    public final TextInputLayout passwordLayout;
    public final TextInputEditText passwordText;
    private final LinearLayout root;
    /** The message writer's title and content fields, looked up in the same root. */
    public final TextInputLayout editTextMessagTitle;
    public final TextInputLayout editTextMessagContent;

    private TextInputFormBinding(LinearLayout root, TextInputLayout emailLayout, TextInputEditText emailText, TextInputLayout passwordLayout, TextInputEditText passwordText, LinearLayout container) {
        this.root = root;
        this.emailLayout = emailLayout;
        this.emailText = emailText;
        this.passwordLayout = passwordLayout;
        this.passwordText = passwordText;
        this.container = container;
        // These run in the constructor with no null check. A missing title or content view leaves
        // its field null instead of throwing, so callers must check both fields before use.
        this.editTextMessagTitle = ViewBindings.findChildViewById(root, R.id.edit_text_messag_title);
        this.editTextMessagContent = ViewBindings.findChildViewById(root, R.id.edit_text_messag_content);
    }

    public static TextInputFormBinding bind(View view) {
        // For example, if email_layout and email_text are found but password_layout is not, the
        // exception names R.id.password_layout.
        int id = R.id.email_layout;
        TextInputLayout emailLayout = ViewBindings.findChildViewById(view, R.id.email_layout);
        if (emailLayout != null) {
            id = R.id.email_text;
            TextInputEditText emailText = ViewBindings.findChildViewById(view, R.id.email_text);
            if (emailText != null) {
                id = R.id.password_layout;
                TextInputLayout passwordLayout = ViewBindings.findChildViewById(view, R.id.password_layout);
                if (passwordLayout != null) {
                    id = R.id.password_text;
                    TextInputEditText passwordText = ViewBindings.findChildViewById(view, R.id.password_text);
                    if (passwordText != null) {
                        // The root is cast twice, once for root and once for container. A root
                        // that is not a LinearLayout throws ClassCastException here.
                        return new TextInputFormBinding((LinearLayout) view, emailLayout, emailText, passwordLayout, passwordText, (LinearLayout) view);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.root;
    }
}
