/*
 * Static helpers that assign a FirebaseAnalytics instance and a FileUploader directly to the
 * matching package-visible fields of an IssueWriteFragment.
 */
package com.ixretec.ixretec.ui.issuereporting.write;

import app.download.FileUploader;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class IssueWriteFragmentInjection {
    public static void injectAnalytics(IssueWriteFragment frag, FirebaseAnalytics analytics) {
        frag.analytics = analytics;
    }
    
    public static void injectUploader(IssueWriteFragment frag, FileUploader uploader) {
        frag.uploader = uploader;
    }
}
