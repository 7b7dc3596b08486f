package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixretec.ixretec.R;

/**
 * Defines a relative layout that contains a single text view.
 */
public final class RelativeTextBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView messageText;

    /**
     * The constructor is private, so instances come only from bind() or inflate(), which check the
     * text view first.
     */
    private RelativeTextBinding(@NonNull final RelativeLayout rootView,
                                @NonNull final TextView messageText) {
        this.rootView = rootView;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates a new {@link RelativeTextBinding} instance from the specified layout inflater.
     * @param layoutInflater provides the layout inflation services
     * @param parent the parent the inflated view may be added to
     * @param attachToParent whether the inflated view is added to {@code parent}
     * @return a new instance
     */
    @NonNull
    public static RelativeTextBinding inflate(@NonNull final LayoutInflater layoutInflater,
                                              @Nullable final ViewGroup parent,
                                              final boolean attachToParent) {
        // Passing parent with attachToRoot false lets parent supply LayoutParams while inflate()
        // returns the relative layout, not parent. When attachToParent is true, parent must be
        // non-null, or addView throws NullPointerException.
        final View view = layoutInflater.inflate(R.layout.relative_text, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    /**
     * Binds a new {@link RelativeTextBinding} instance to the specified view.
     * @param view the top-level view of {@code relative_text.xml}
     * @return a new instance
     */
    @NonNull
    public static RelativeTextBinding bind(@NonNull final View view) {
        int id;
        // messageText is the only required child. If it is absent, the NullPointerException names
        // messageText.
        id = R.id.messageText;
        final TextView messageText = ViewBindings.findChildViewById(view, id);
        if (messageText == null) {
            final String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        // The root must be a RelativeLayout, or this cast throws ClassCastException after the
        // child was found.
        return new RelativeTextBinding((RelativeLayout) view, messageText);
    }
}
