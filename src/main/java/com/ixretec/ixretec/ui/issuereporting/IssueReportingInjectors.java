/*
 * Static setter that assigns a FirebaseAnalytics instance directly to an IssueReportingFragment's
 * analytics field.
 */
package com.ixretec.ixretec.ui.issuereporting;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class IssueReportingInjectors {

    public static void setAnalytics(IssueReportingFragment instance, FirebaseAnalytics analytics) {
        instance.analytics = analytics;
    }
}
