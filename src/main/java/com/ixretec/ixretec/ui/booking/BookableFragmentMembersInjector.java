/*
 * Sets the bookable fragment's download receiver field during member injection.
 */
package com.ixretec.ixretec.ui.booking;

import app.download.DownloadCompletionReceiver;

public final class BookableFragmentMembersInjector {
  public static void injectFileDownloader(BookableFragment instance,
      DownloadCompletionReceiver fileDownloader) {
    instance.fileDownloader = fileDownloader;
  }
}
