/*
 * Holds one event selection as an ApiResult in a StateFlow. Selecting sets the event and marks the
 * result as successful, and clearing replaces the result with a fresh default.
 */
package com.ixretec.ixretec.ui.messages.event_registration

import androidx.lifecycle.ViewModel
import com.ixretec.ixretec.api.model.Event
import com.ixretec.ixretec.util.ApiResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class SelectedEventViewModel() : ViewModel() {
    /**
     * The initial value is the default ApiResult, which is the same value clearSelectedEvent
     * restores.
     */
    private val selectedEventState = MutableStateFlow<ApiResult<Event>>(ApiResult())
    val selectedEventFlow: StateFlow<ApiResult<Event>> = selectedEventState.asStateFlow()

    fun selectEvent(event: Event) {
        selectedEventState.update {
            // copy keeps every other field of the current result and replaces only data and
            // isSuccess.
            it.copy(data = event, isSuccess = true)
        }
    }

    fun clearSelectedEvent() {
        selectedEventState.update {
            // Resets to the default result. The selected event and success flag are not
            // carried over.
            ApiResult()
        }

    }
}
