/*
 * Wraps a layout whose only view is its root TextView, so the root and the single text field are
 * the same object. inflate creates that view from simple_text and bind casts it; no child lookup
 * is needed.
 */
package app.ui.binding;

import com.ixretec.ixretec.R;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;


public final class SimpleTextBinding implements ViewBinding {
    private final TextView rootView;

    @NonNull
    public final TextView text;

    private SimpleTextBinding(@NonNull TextView rootView, @NonNull TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static SimpleTextBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.simple_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SimpleTextBinding bind(@NonNull View rootView) {
        // The explicit check gives a NullPointerException naming rootView. Without it, the cast
        // below would let null through and the binding would hold null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root of any other class throws ClassCastException here. text and getRoot() then return
        // the same instance.
        TextView text = (TextView) rootView;
        return new SimpleTextBinding((TextView) rootView, text);
    }
}
