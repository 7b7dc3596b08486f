package app.ping;

/** Told by {@link TimeoutWatchdog} that its wait timed out. */
interface TimeoutListener {
  void onTimedOut();
}
