package com.ixretec.ixretec.ui.message_write;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class MessageWriteAnalyticsInjector<V extends B2.a_2> {
    public static <V extends B2.a_2> void injectAnalytics(MessageWriteFragment<V> injectee, FirebaseAnalytics dep) {
        // This writes the field directly, so firebaseAnalytics must stay visible to this package.
        injectee.firebaseAnalytics = dep;
    }
}
