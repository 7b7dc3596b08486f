// Stand-in for io.getstream.chat.android.compose.viewmodel.messages.AttachmentsPickerViewModel
// (Stream Chat Android v5 compose, not served here): whether the attachments picker is shown.
package io.getstream.chat.android.compose.viewmodel.messages

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel

class AttachmentsPickerViewModel : ViewModel() {
    var isShowingAttachments: Boolean by mutableStateOf(false)
        private set

    fun changeAttachmentState(showAttachments: Boolean) {
        isShowingAttachments = showAttachments
    }

    fun dismissAttachments() {
        isShowingAttachments = false
    }
}
