/*
 * Defines what ReplyViewHandler reads and calls: a paged reply flow, account and state flags as
 * LiveData, a writable selected reply id it sets and clears, and a submit call whose LiveData
 * reports status.
 */
package replies

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingData
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.Reply
import com.ixretec.ixretec.mvp.Resource
import kotlinx.coroutines.flow.Flow

interface ReplyViewModel {
    val replyMaxLength: Int
    val replyResults: Flow<PagingData<Reply>>

    val account: LiveData<Account?>
    val selectedReplyId: MutableLiveData<String?>
    fun hasUnsavedText(): LiveData<Boolean>
    fun isReplyListEmpty(): LiveData<Boolean>
    fun isReplyListDisabled(): LiveData<Boolean>

    fun submitReply(text: String): LiveData<Resource<Reply>>
}
