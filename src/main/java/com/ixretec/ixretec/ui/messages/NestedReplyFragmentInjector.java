/*
 * Assigns the given FirebaseAnalytics directly to NestedReplyFragment's analytics field, which
 * must stay package-visible.
 */
package com.ixretec.ixretec.ui.messages;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class NestedReplyFragmentInjector {
    public static void injectAnalytics(NestedReplyFragment injectee, FirebaseAnalytics dep) {
        injectee.analytics = dep;
    }
}
