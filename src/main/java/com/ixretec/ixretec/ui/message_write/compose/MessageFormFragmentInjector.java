/*
 * Assigns the given FirebaseAnalytics directly to MessageFormFragment's analytics field, which
 * must stay package-visible.
 */
package com.ixretec.ixretec.ui.message_write.compose;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class MessageFormFragmentInjector {
    public static void injectAnalytics(MessageFormFragment injectee, FirebaseAnalytics dep) {
        injectee.analytics = dep;
    }
}
