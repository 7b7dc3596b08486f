/*
 * Binds the list_item_progress layout, a LinearLayout item with three text views, a progress bar
 * and an error view. inflate creates that layout and calls bind. bind looks up each view by ID in
 * order and throws a NullPointerException with the name of the first ID it does not find. Several
 * fields are reached through IDs that differ from their names.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixretec.ixretec.R;

public final class ProgressItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView footerText;

    /**
     * Typed as a plain View, so the widget class behind error_sending does not matter to the
     * lookup.
     */
    @NonNull
    public final View errorSending;

    private ProgressItemBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
            @NonNull TextView subtitleText, @NonNull ProgressBar progressBar,
            @NonNull TextView footerText, @NonNull View errorSending) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.progressBar = progressBar;
        this.footerText = footerText;
        this.errorSending = errorSending;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Field names and IDs do not line up: titleText comes from subtitle, subtitleText from
     * progress_text, and footerText from detail. Renaming or moving those IDs in the layout
     * changes which view each field refers to.
     */
    @NonNull
    public static ProgressItemBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block so its ID can be reported.
        int id;
        missingId: {
            id = R.id.subtitle;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.progress_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.detail;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            id = R.id.error_sending;
            View errorSending = ViewBindings.findChildViewById(rootView, id);
            if (errorSending == null) {
                break missingId;
            }

            return new ProgressItemBinding((LinearLayout) rootView, titleText, subtitleText,
                    progressBar, footerText, errorSending);
        }
        // If subtitle is absent, the message names subtitle, even though the field being filled is
        // titleText.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ProgressItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters here. When attachToParent is true, the root
        // is added to it afterwards, and bind always receives the item root.
        View root = inflater.inflate(R.layout.list_item_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
