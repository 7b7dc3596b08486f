/*
 * Binds a layout rooted in a ScrollView that holds a MaterialButton, a LinearProgressIndicator and
 * a message TextView. inflate creates the tree from R.layout.progress_scroll and hands it to bind.
 * bind finds the three children in that order and throws, naming the first one that is missing.
 */
package app.ui.binding;

import com.ixretec.ixretec.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class ProgressScrollBinding implements ViewBinding {
    public final MaterialButton button;
    public final TextView message;
    public final LinearProgressIndicator progress;
    private final ScrollView root;

    private ProgressScrollBinding(ScrollView root, MaterialButton button, LinearProgressIndicator progress, TextView message) {
        this.root = root;
        this.button = button;
        this.progress = progress;
        this.message = message;
    }

    /**
     * id always holds the lookup in progress. For example, if button is found but progress is not,
     * the exception reports R.id.progress.
     */
    public static ProgressScrollBinding bind(View view) {
        int id = R.id.button;
        MaterialButton materialButton = ViewBindings.findChildViewById(view, R.id.button);
        if (materialButton != null) {
            id = R.id.progress;
            LinearProgressIndicator linearProgressIndicator = ViewBindings.findChildViewById(view, R.id.progress);
            if (linearProgressIndicator != null) {
                id = R.id.message;
                TextView textView = ViewBindings.findChildViewById(view, R.id.message);
                if (textView != null) {
                    // A root that is not a ScrollView throws ClassCastException here, after all
                    // three children are found.
                    return new ProgressScrollBinding((ScrollView) view, materialButton, linearProgressIndicator, textView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ProgressScrollBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attach) {
        // The parent only supplies layout params here. The view is attached by the addView below,
        // and only when attach is true, so a null viewGroup works only with attach false.
        View view = inflater.inflate(R.layout.progress_scroll, viewGroup, false);
        if (attach) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @Override // androidx.viewbinding.ViewBinding
    public ScrollView getRoot() {
        return this.root;
    }
}
