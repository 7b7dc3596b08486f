package app.ping;

import androidx.annotation.VisibleForTesting;

import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * A {@link Thread} that notifies its listener when the latch is not counted
 * down within the timeout, or when the wait is interrupted.
 */
@VisibleForTesting
final class TimeoutWatchdog extends Thread {
  final CountDownLatch latch;
  /**
   * The listener is held weakly. If it has been collected, nothing is notified and timedOut stays
   * false.
   */
  private final WeakReference<TimeoutListener> listenerRef;
  private final long timeoutMillis;
  boolean timedOut;

  public TimeoutWatchdog(TimeoutListener onTimedOutListener, long millis) {
    listenerRef = new WeakReference<>(onTimedOutListener);
    timeoutMillis = millis;
    latch = new CountDownLatch(1);
    timedOut = false;
    // The wait starts at construction, so the timeout counts from when the watchdog is created.
    start();
  }

  private final void onTimeout() {
      TimeoutListener listener = listenerRef.get();
      if (listener != null) {
          listener.onTimedOut();
          // This is set only after the callback returns.
          timedOut = true;
      }
  }

  @Override
  public final void run() {
    try {
      // Counting the latch down before the timeout suppresses the callback.
      if (!latch.await(timeoutMillis, TimeUnit.MILLISECONDS)) {
        onTimeout();
      }
    } catch (InterruptedException unused) {
      // An interrupted wait is treated the same as a timeout.
      onTimeout();
    }
  }
}
