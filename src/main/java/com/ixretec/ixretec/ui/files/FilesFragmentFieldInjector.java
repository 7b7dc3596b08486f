/*
 * Static setters write the analytics and fileDownloader fields straight onto a FilesFragment, so
 * those fields must be visible from this package.
 */
package com.ixretec.ixretec.ui.files;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.download.DownloadCompletionReceiver;

public final class FilesFragmentFieldInjector {

    public static void setAnalytics(FilesFragment instance, FirebaseAnalytics value) {
        instance.analytics = value;
    }

    public static void setFileDownloader(FilesFragment instance, DownloadCompletionReceiver value) {
        instance.fileDownloader = value;
    }
}
