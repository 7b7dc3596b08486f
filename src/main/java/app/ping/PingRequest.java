package app.ping;

import android.net.Uri;

import java.util.Map;
import java.util.Set;

/**
 * A {@link Thread} that sends a ping with the given parameters as query
 * parameters when it runs.
 */
final class PingRequest extends Thread {

  final Map params;

  PingRequest(TimeoutListener owner, Map map) {
    params = map;
  }

  @Override
  public final void run() {
    Map params = this.params;
    Uri.Builder builder =  Uri.parse("https://" + "pagead2.googlesyndication.com" + "/pagead/gen_204?id=gmob-apps").buildUpon();
    // Each entry is appended after the fixed id parameter. Keys and values must be Strings, or the
    // casts throw.
    for(String key : (Set<String>) params.keySet()) {
      builder.appendQueryParameter(key, (String) params.get(key));
    }
    Uri uri = builder.build();
    // This runs on this thread, which keeps the blocking network call off the caller's thread.
    Pinger.ping(uri.toString());
  }
}
