/*
 * Stand-in for com.mindorks.android:prdownloader (com.downloader.PRDownloader), which Maven Central does not serve.
 * Only the member the app calls; downloads are done by com.talbetra.app.utils.DownloadHelper.
 */
package com.downloader;

import android.content.Context;

public final class PRDownloader {
  private PRDownloader() {
  }

  public static void initialize(Context context) {
  }
}
