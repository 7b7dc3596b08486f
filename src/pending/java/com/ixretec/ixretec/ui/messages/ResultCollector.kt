/*
 * Turns each ApiResult emitted by the feed view model's results flow into feedback on the message
 * screen, and refreshes the feed after a successful post.
 */
package com.ixretec.ixretec.ui.messages

import com.ixretec.ixretec.R
import com.ixretec.ixretec.util.ApiResult
import kotlinx.coroutines.flow.FlowCollector

internal class ResultCollector(private val fragment: MessageFragment) : FlowCollector<ApiResult<Void>> {
    override suspend fun emit(value: ApiResult<Void>) {
        handleResult(value)
    }

    private suspend fun handleResult(result: ApiResult<Void>) {
        // Success shows a snackbar and then refreshes the feed; a failure shows the generic error.
        if (result.isSuccess) {
            fragment.showSnackbarText(fragment.getString(R.string.new_message_posted))
            MessageFragment.getFragmentFeedViewModel(fragment).refresh()
        } else if (result.isError()) {
            fragment.showSnackbarText(fragment.getString(R.string.global__api_generic_error))
        }
    }
}
