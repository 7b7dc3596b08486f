/*
 * Stores the given FirebaseAnalytics straight into a ViewRequestSubmissionFragment's analytics
 * field, overwriting any previous value.
 */
package com.ixretec.ixretec.ui.forms;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class ViewRequestSubmissionAnalyticsInjector {
    public static void injectAnalytics(ViewRequestSubmissionFragment fragment, FirebaseAnalytics analytics) { fragment.analytics = analytics; }
}
