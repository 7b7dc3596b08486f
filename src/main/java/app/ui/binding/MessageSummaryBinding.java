/*
 * Binds the message summary layout: a ConstraintLayout root holding title and subtitle texts, a
 * divider, a send MaterialButton and a MessageWriteSummaryLine. inflate expands
 * R.layout.message_summary against a parent and hands it to bind. bind checks five child IDs in a
 * fixed order and throws on the first one missing, so any binding it returns has every field set.
 */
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

public final class MessageSummaryBinding
implements ViewBinding {
    private final ConstraintLayout rootLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    /**
     * Kept as a plain View, so only View methods apply to it without a cast.
     */
    public final View divider;
    public final MaterialButton sendButton;
    public final MessageWriteSummaryLine summaryLine;

    private MessageSummaryBinding(ConstraintLayout rootLayout, TextView titleText, TextView subtitleText, View divider, MaterialButton sendButton, MessageWriteSummaryLine summaryLine) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.divider = divider;
        this.sendButton = sendButton;
        this.summaryLine = summaryLine;
    }

    public static MessageSummaryBinding bind(View view) {
        // Trace: with title_text_3 and subtitle_text found but no divider_bottom, n has just been
        // set to R.id.divider_bottom, the null check fails, and the throw below reports that ID.
        int n = R.id.title_text_3;
        TextView titleText = ViewBindings.findChildViewById(view, R.id.title_text_3);
        if (titleText != null) {
            n = R.id.subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(view, R.id.subtitle_text);
            if (subtitleText != null) {
                n = R.id.divider_bottom;
                View divider = ViewBindings.findChildViewById(view, R.id.divider_bottom);
                if (divider != null) {
                    n = R.id.send_button;
                    MaterialButton sendButton = ViewBindings.findChildViewById(view, R.id.send_button);
                    if (sendButton != null) {
                        n = R.id.summary_line;
                        MessageWriteSummaryLine summaryLine = ViewBindings.findChildViewById(view, R.id.summary_line);
                        if (summaryLine != null) {
                            // The root is cast only after all five lookups succeed, so a root that
                            // is not a ConstraintLayout throws ClassCastException here rather than
                            // the missing-view exception.
                            return new MessageSummaryBinding((ConstraintLayout)view, titleText, subtitleText, divider, sendButton, summaryLine);
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(n);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static MessageSummaryBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean bl) {
        View view = layoutInflater.inflate(R.layout.message_summary, viewGroup, false);
        // When bl is true the view is added before bind runs, so a bind failure leaves it attached
        // to viewGroup; viewGroup must not be null in that case.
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
