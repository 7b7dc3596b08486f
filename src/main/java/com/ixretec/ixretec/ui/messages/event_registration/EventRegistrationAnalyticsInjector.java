/*
 * Stores the given FirebaseAnalytics instance in the fragment's analytics field, replacing
 * whatever value it held.
 */
package com.ixretec.ixretec.ui.messages.event_registration;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class EventRegistrationAnalyticsInjector {
    public static void injectAnalytics(EventRegistrationFragment eventRegistrationFragment, FirebaseAnalytics firebaseAnalytics) {
        eventRegistrationFragment.analytics = firebaseAnalytics;
    }
}
