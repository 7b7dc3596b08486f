package com.ixretec.ixretec.ui.messages

/**
 * Suspends until events completes or the calling coroutine is cancelled.
 */
internal suspend fun collectEvents(fragment: MessageFragment) {
    MessageFragment.getFragmentEventRegistrationViewModel(fragment).events
        .collect(EventResultCollector(fragment))
}
