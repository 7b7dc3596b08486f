/*
 * Wraps a view that is itself a MessageWriteSummaryLine and looks up no children; bind casts the
 * given root and stores it both as the root and as summaryLine.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ixretec.ixretec.view.channels.MessageWriteSummaryLine;

public final class SummaryLineBinding implements ViewBinding {
    @NonNull
    private final MessageWriteSummaryLine rootView;

    @NonNull
    public final MessageWriteSummaryLine summaryLine;

    private SummaryLineBinding(@NonNull MessageWriteSummaryLine rootView,
            @NonNull MessageWriteSummaryLine summaryLine) {
        this.rootView = rootView;
        this.summaryLine = summaryLine;
    }

    @Override
    @NonNull
    public MessageWriteSummaryLine getRoot() {
        return rootView;
    }

    @NonNull
    public static SummaryLineBinding bind(@NonNull View rootView) {
        // This explicit check reports a null root with the message rootView before the cast is
        // attempted.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other class throws ClassCastException here.
        MessageWriteSummaryLine summaryLine = (MessageWriteSummaryLine) rootView;

        return new SummaryLineBinding((MessageWriteSummaryLine) rootView, summaryLine);
    }
}
