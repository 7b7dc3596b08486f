/*
 * Static setter that stores the given DownloadCompletionReceiver in a ViewStorebanFragment's
 * fileDownloader field.
 */
package com.ixretec.ixretec.ui.storeban;

import app.download.DownloadCompletionReceiver;

public final class ViewStorebanMembersInjector {
  public static void setAnalytics(ViewStorebanFragment instance,
      DownloadCompletionReceiver fileDownloader) {
    instance.fileDownloader = fileDownloader;
  }
}
