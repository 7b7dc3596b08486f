package com.ixretec.ixretec.ui.messages

import com.ixretec.ixretec.api.model.Event
import com.ixretec.ixretec.ui.messages.event_registration.EventRegistrationSuccessBottomSheetFragment
import com.ixretec.ixretec.util.ApiResult
import androidx.lifecycle.withStarted
import kotlinx.coroutines.flow.FlowCollector

internal class EventResultCollector(private val fragment: MessageFragment) : FlowCollector<ApiResult<Event>> {
    override suspend fun emit(value: ApiResult<Event>) {
        handleEventResult(value)
    }

    private suspend fun handleEventResult(result: ApiResult<Event>) {
        if (result.isSuccess) {
            // The registration hands its result over while it still covers this screen: the sheet
            // waits until the message shows again, as a stopped screen can't show a dialog.
            fragment.lifecycle.withStarted {
                // A success without an event skips the bottom sheet.
                result.data?.let { event ->
                    EventRegistrationSuccessBottomSheetFragment
                        .newInstance(event)
                        .show(fragment.childFragmentManager, "event_registration")
                }
                // The message with its registrations is reloaded on every success, even when no
                // event came back, and after the sheet call.
                fragment.refresh()
            }
        }
    }
}
