// Stand-in for com.google.firebase.perf.network.FirebasePerfUrlConnection (firebase-perf, not
// served here). No traces are recorded: the connection is handed back as it is.
package com.google.firebase.perf.network;

import java.net.URLConnection;

public final class FirebasePerfUrlConnection {
  private FirebasePerfUrlConnection() {}

  public static URLConnection instrument(URLConnection connection) {
    return connection;
  }
}
