package com.ixretec.ixretec.ui.messages

import com.ixretec.ixretec.R
import com.ixretec.ixretec.util.ApiResult
import kotlinx.coroutines.flow.FlowCollector

internal class ResultCollector(private val fragment: MessageFragment) : FlowCollector<ApiResult<Void>> {
    override suspend fun emit(value: ApiResult<Void>) {
        handleResult(value)
    }

    private suspend fun handleResult(result: ApiResult<Void>) {
        // Failed results show nothing; success shows a snackbar and then refreshes the feed.
        if (result.isSuccess) {
            fragment.showSnackbarText(fragment.getString(R.string.new_message_posted))
            MessageFragment.getFragmentFeedViewModel(fragment).refresh()
        }
    }
}
