package com.ixretec.ixretec.ui.group;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Injects Firebase Analytics into a {@link GroupFragment}.
 */
public final class GroupFragmentAnalyticsInjector {
    /**
     * Assigns the field directly; a null argument is stored without any check.
     */
    public static void injectAnalytics(GroupFragment fragment, FirebaseAnalytics analytics) {
        fragment.analytics = analytics;
    }
}
