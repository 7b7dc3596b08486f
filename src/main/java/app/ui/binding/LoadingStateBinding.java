/*
 * Binds an existing ConstraintLayout-rooted view to a message text, a content FrameLayout, a
 * ProgressBar and a retry Button. bind looks them up in that order, casts the root last, and turns
 * the first missing child into a NullPointerException that names its id.
 */
package app.ui.binding;

import com.ixretec.ixretec.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;


public final class LoadingStateBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Looked up under R.id.reload_button, so if the button is missing, the error reports that
     * resource name rather than this field's name.
     */
    @NonNull
    public final Button retryButton;

    /**
     * Looked up under R.id.progress_indicator and typed as ProgressBar, so any ProgressBar
     * subclass with that id is accepted.
     */
    @NonNull
    public final ProgressBar progressBar;

    /**
     * Bound from R.id.empty_text. It is the first lookup in bind, so a layout without it fails
     * before any other child is checked.
     */
    @NonNull
    public final TextView messageText;

    @NonNull
    public final FrameLayout contentFrame;

    /**
     * Private and called only from bind, after each argument has passed its null check.
     */
    private LoadingStateBinding(@NonNull ConstraintLayout rootView, @NonNull TextView messageText,
                                @NonNull FrameLayout contentFrame, @NonNull ProgressBar progressBar,
                                @NonNull Button retryButton) {
        this.rootView = rootView;
        this.messageText = messageText;
        this.contentFrame = contentFrame;
        this.progressBar = progressBar;
        this.retryButton = retryButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoadingStateBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.empty_text;
            TextView messageText = ViewBindings.findChildViewById(rootView, R.id.empty_text);
            if (messageText != null) {
                id = R.id.content_frame;
                FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, R.id.content_frame);
                if (contentFrame != null) {
                    id = R.id.progress_indicator;
                    ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progress_indicator);
                    if (progressBar != null) {
                        id = R.id.reload_button;
                        Button retryButton = ViewBindings.findChildViewById(rootView, R.id.reload_button);
                        if (retryButton != null) {
                            return new LoadingStateBinding((ConstraintLayout) rootView, messageText,
                                    contentFrame, progressBar, retryButton);
                        }
                    }
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
