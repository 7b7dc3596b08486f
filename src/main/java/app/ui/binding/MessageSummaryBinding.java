package app.ui.binding;

import com.ixretec.ixretec.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixretec.ixretec.view.channels.MessageWriteSummaryLine;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for the message summary layout. It is built only by bind or inflate, so every field is
 * non-null.
 */
public final class MessageSummaryBinding
implements ViewBinding {
    private final ConstraintLayout rootLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    /**
     * A plain View: only its presence is checked, so any view type with this ID satisfies bind.
     */
    public final View divider;
    public final MaterialButton sendButton;
    public final MessageWriteSummaryLine summaryLine;

    private MessageSummaryBinding(ConstraintLayout constraintLayout, TextView textView, TextView textView2, View view, MaterialButton materialButton, MessageWriteSummaryLine messageWriteSummaryLine) {
        this.rootLayout = constraintLayout;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.divider = view;
        this.sendButton = materialButton;
        this.summaryLine = messageWriteSummaryLine;
    }

    /**
     * Checks five descendants by ID and throws on the first one missing. n is set before each
     * lookup so the message names that view.
     */
    public static MessageSummaryBinding bind(View view) {
        int n = R.id.title_text_3;
        TextView textView = ViewBindings.findChildViewById(view, R.id.title_text_3);
        if (textView != null) {
            n = R.id.subtitle_text;
            TextView textView2 = ViewBindings.findChildViewById(view, R.id.subtitle_text);
            if (textView2 != null) {
                n = R.id.divider_bottom;
                View view3 = ViewBindings.findChildViewById(view, R.id.divider_bottom);
                if (view3 != null) {
                    n = R.id.send_button;
                    MaterialButton materialButton = ViewBindings.findChildViewById(view, R.id.send_button);
                    if (materialButton != null) {
                        n = R.id.summary_line;
                        MessageWriteSummaryLine messageWriteSummaryLine = ViewBindings.findChildViewById(view, R.id.summary_line);
                        if (messageWriteSummaryLine != null) {
                            // The root is cast last; a root that is not a ConstraintLayout throws
                            // ClassCastException even when all five children exist.
                            return new MessageSummaryBinding((ConstraintLayout)view, textView, textView2, view3, materialButton, messageWriteSummaryLine);
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(n);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * When bl is true, viewGroup must be non-null. The view is attached before bind, so it stays
     * attached if bind throws.
     */
    public static MessageSummaryBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean bl) {
        View view = layoutInflater.inflate(R.layout.message_summary, viewGroup, false);
        if (bl) {
            viewGroup.addView(view);
        }
        return MessageSummaryBinding.bind(view);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }
}
