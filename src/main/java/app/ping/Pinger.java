package app.ping;

import network.NetworkOperation;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Pings a URL. This performs network I/O, so it must not run on the UI thread.
 *
 */
public final class Pinger {

  /**
   * Opens a connection to the given URL and reads the response code. Failures are ignored.
   */
  public static final void ping(String url) {
    // Every failure is swallowed, so callers get no result or error.
    try {
      NetworkOperation.begin(263);
      HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
      try {
        // Reading the response code is what sends the request and waits for the reply.
        int responseCode = httpURLConnection.getResponseCode();
        if (responseCode < 200 || responseCode >= 300) {
          int length = String.valueOf(url).length() + 65;
          new StringBuilder(length).append("Received non-success response code ").append(responseCode).append(" from pinging URL: ").append(url);
        }
      } finally {
          // The connection is closed even if reading the code throws.
          httpURLConnection.disconnect();
      }
    } catch (IndexOutOfBoundsException e) {
      String message = String.valueOf(e.getMessage());
      int length = String.valueOf(url).length() + 32 + message.length();
      new StringBuilder(length).append("Error while parsing ping URL: ").append(url).append(". ").append(message);
    } catch (IOException | RuntimeException e) {
      String message = String.valueOf(e.getMessage());
      int length = String.valueOf(url).length() + 27 + message.length();
      new StringBuilder(length).append("Error while pinging URL: ").append(url).append(". ").append(message);
    } finally {
      // end runs in every case, including when begin or opening the connection fails.
      NetworkOperation.end();
    }
  }
}
