/*
 * Stores the given FirebaseAnalytics straight into a CreateSubmissionFragment's analytics field,
 * replacing whatever was there.
 */
package com.ixretec.ixretec.ui.forms.create;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class CreateSubmissionAnalyticsInjector {
    public static void injectAnalytics(CreateSubmissionFragment fragment, FirebaseAnalytics analytics) { fragment.analytics = analytics; }
}
