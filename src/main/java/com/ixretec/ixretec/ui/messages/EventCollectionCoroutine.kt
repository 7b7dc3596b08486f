package com.ixretec.ixretec.ui.messages

/**
 * Suspends until the registration's result flow completes or the calling coroutine is cancelled.
 */
internal suspend fun collectEvents(fragment: MessageFragment) {
    fragment.eventRegistrationViewModel!!.selectedEventFlow
        .collect(EventResultCollector(fragment))
}
