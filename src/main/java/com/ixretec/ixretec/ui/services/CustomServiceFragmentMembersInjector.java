/*
 * Static setters that write a CustomServiceFragment's analytics and fileDownloader fields directly
 * with whatever value is passed.
 */
package com.ixretec.ixretec.ui.services;

import app.download.DownloadCompletionReceiver;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class CustomServiceFragmentMembersInjector {
  public static void setAnalytics(CustomServiceFragment instance,
      FirebaseAnalytics analytics) {
    instance.analytics = analytics;
  }

  public static void setDelegate(CustomServiceFragment instance,
      DownloadCompletionReceiver fileDownloader) {
    instance.fileDownloader = fileDownloader;
  }
}
