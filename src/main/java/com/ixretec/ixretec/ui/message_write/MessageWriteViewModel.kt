package com.ixretec.ixretec.ui.message_write

import androidx.lifecycle.ViewModel
import com.ixretec.ixretec.api.model.Message
import com.ixretec.ixretec.util.ApiResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * Each state flow holds one ApiResult. Updates copy the current value, so fields not named keep
 * their values.
 */
class MessageWriteViewModel : ViewModel() {

    private val messageState = MutableStateFlow(ApiResult<Message>())
    val messageFlow = messageState.asStateFlow()
    private val voidState = MutableStateFlow(ApiResult<Void>())
    val voidFlow = voidState.asStateFlow()

    /**
     * Set the {@link ApiResult#isLoading()} param of the current state to `false`
     */
    fun resetVoidState() {
        voidState.update { cur ->
            cur.copy(loading = false)
        }
    }

    /**
     * Set the {@link ApiResult#isLoading()} param of the current state to `true`
     */
    fun setVoidLoading() {
        voidState.update { cur ->
            cur.copy(loading = true)
        }
    }

    /**
     * Set the given {@link Message} instance as this ViewModel's message data.
     *
     * @param m The {@link Message} instance to store
     */
    fun setMessage(m: Message) {
        // update applies the change atomically against the latest value.
        messageState.update { cur ->
            cur.copy(m, true)
        }
    }

    /**
     * Set the {@link ApiResult#isLoading()} param of the current message state to `false`
     */
    fun clearMessage() {
        // The stored message data is kept. Only the loading flag changes.
        messageState.update { cur ->
            cur.copy(loading = false)
        }
    }
}
