/*
 * Assigns the given FirebaseAnalytics directly to a WarningsFragment's package-visible analytics
 * field.
 */
package com.ixretec.ixretec.ui.issues;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class WarningsFragmentInjection {
    public static void injectAnalytics(WarningsFragment frag, FirebaseAnalytics analytics) {
        frag.analytics = analytics;
    }
}
