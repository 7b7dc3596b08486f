/*
 * Static setter that writes a FirebaseAnalytics instance straight into an AboutFragment's
 * analytics field.
 */
package com.ixretec.ixretec.ui.help;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class AboutFragmentInjectors {

    public static void setAnalytics(AboutFragment instance, FirebaseAnalytics analytics) {
        instance.analytics = analytics;
    }
}
