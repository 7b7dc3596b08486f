// Part of the Stream Chat Android v5 stand-in: the timing the app gives the message list view models
// (the first commit imports it as timing.TimingPolicy, a chat-library type served nowhere here).
package timing

sealed class TimingPolicy {
    /** The message list refreshes its channel from the chat service every [intervalMillis]. */
    data class PollingPolicy(val intervalMillis: Long) : TimingPolicy()
}
