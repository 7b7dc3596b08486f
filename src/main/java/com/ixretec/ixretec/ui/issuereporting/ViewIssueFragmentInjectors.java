/*
 * Static setters that write straight onto a ViewIssueFragment's fields: setAnalytics stores a
 * FirebaseAnalytics instance, and setPresenter stores a DownloadCompletionReceiver in
 * fileDownloader.
 */
package com.ixretec.ixretec.ui.issuereporting;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.download.DownloadCompletionReceiver;

public final class ViewIssueFragmentInjectors {

    public static void setAnalytics(ViewIssueFragment instance, FirebaseAnalytics analytics) {
        instance.analytics = analytics;
    }

    public static void setPresenter(ViewIssueFragment instance, DownloadCompletionReceiver downloader) {
        instance.fileDownloader = downloader;
    }
}
