package com.ixretec.ixretec.ui.message_write;

import androidx.viewbinding.ViewBinding;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class MessageWriteAnalyticsInjector<V extends ViewBinding> {
    public static <V extends ViewBinding> void injectAnalytics(MessageWriteFragment<V> injectee, FirebaseAnalytics dep) {
        // This writes the field directly, so analytics must stay visible to this package.
        injectee.analytics = dep;
    }
}
