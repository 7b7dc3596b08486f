/*
 * Suspends while it collects the feed view model's results through a ResultCollector.
 */
package com.ixretec.ixretec.ui.messages

internal suspend fun collectResults(fragment: MessageFragment) {
    MessageFragment.getFragmentFeedViewModel(fragment).results
        .collect(ResultCollector(fragment))
}
