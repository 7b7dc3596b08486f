package com.ixretec.ixretec.ui.messages

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Channel
import com.ixretec.ixretec.api.model.CompleteMessage
import com.ixretec.ixretec.api.model.Message
import com.ixretec.ixretec.api.utils.CompleteMessageTransformer
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.ValueLiveData
import com.ixretec.ixretec.ui.messages.MessagesViewModel.CombinedLiveData
import repositories.AccountRepository
import repositories.EventRepository
import repositories.IssueRepository2
import repositories.MessageRepository
import repositories.ReplyRepository2

/**
 * ViewModel for the message display
 *
 * Exposes the message loaded for the given [MessageParams] in a single LiveData with the [messageResource] property.
 */
@HiltViewModel
class MessageDetailViewModel @Inject constructor(
    messageRepo: MessageRepository,
    eventsRepository: EventRepository,
    accountRepository: AccountRepository,
    issueRepository: IssueRepository2,
    savedStateHandle: SavedStateHandle,
    repliesRepository: ReplyRepository2,
    private val msgTransformer: CompleteMessageTransformer

) : MessageViewModel<Message>(messageRepo,eventsRepository,accountRepository,issueRepository,savedStateHandle, repliesRepository,)
{

    /**
     * switchMap drops the previous load whenever msgQuery emits again, so only the latest query's
     * result reaches observers.
     */
    private val completeMessageResource: LiveData<Resource<CompleteMessage>> =

        msgQuery.asLiveData().switchMap {
            messageRepo.loadMessage(it.msgId, it.reload)
        }

    /**
     * Map [CompleteMessage] to UI-ready [Message]
     */
    val messageResource:LiveData<Resource<Message>> = completeMessageResource.map{
        // Transformed once before the status switch, so loading and error states still carry any
        // cached message.
        val data = it.data?.let { data-> msgTransformer.fromCompleteMessage(data) }

        // Any status other than SUCCESS and LOADING is treated as an error and must carry a
        // non-null error.
        when (it.status) {
            // A SUCCESS resource must carry data; a null here throws.
            Resource.Status.SUCCESS -> Resource.successResource(data!!)
            Resource.Status.LOADING -> Resource.loadingResource(data)
            else -> Resource.errorResource(it.error!!, data)
        }

    }


    /**
     * Observable boolean to know if the replies are disabled on this message -> [replyList].
     */
    private val repliesDisabled = messageResource.map(RepliesDisabledMapper)


    /**
     * Observable boolean to  know of the current account is allower to reology on this message -> [replyComposer].
     */
    private val canReply = CombinedLiveData( accountState, messageResource, ReplyPermissionCheck )


    /**
     * Observable boolean to know if the current account is a private account -> [replyComposer].
     */
    private val isPrivateAccount = CombinedLiveData( accountState, messageResource, PrivateAccountCheck )



    /**
     * This is a string resource id, not a character count; replyMaxLength returns it as is.
     */
    private val stringResId = R.string.max_character_limit_text1

    /**
     * The displayed message as observed in its own channel
     */
    private val channelMessage = completeMessageResource.switchMap { res ->
        res.data?.let {
            // Re-subscribed on every emission of completeMessageResource and collected in
            // viewModelScope's context. Without loaded data, an empty LiveData is used instead.
            messageRepo.observeMessages(it.channelId, it.inGroupId).asLiveData(
                viewModelScope.coroutineContext
            )
        } ?: ValueLiveData.empty()
    }


    /**
     * Whether the displayed message matches the message observed in its channel
     */
    val selectedMessageFlag: LiveData<Boolean> =  MediatorLiveData<Boolean>().apply {
        // Both sources recompute the flag because either side can change first. Two absent ids
        // compare equal, so the flag is true when neither side has a message.
        addSource( channelMessage ) { message -> value =  message?.id == messageResource.value?.data?.id }
        addSource( messageResource ) { message -> value = message?.data?.id == channelMessage.value?.id }
    }

    /**
     * The displayed message as observed in the "mytimeline" channel
     */

    private val myTimelineMessage = completeMessageResource.switchMap { res ->
        res.data?.let {
            // Same lookup as channelMessage, but in the fixed "mytimeline" channel, keyed by the
            // loaded message's inGroupId.
            messageRepo.observeMessages("mytimeline", it.inGroupId).asLiveData(
                viewModelScope.coroutineContext
            )
        } ?: ValueLiveData.empty()
    }


    /**
     * Whether the displayed message matches the message observed in the "mytimeline" channel
     */
    val timelineMessageFlag: LiveData<Boolean> =  MediatorLiveData<Boolean>().apply {
        // Mirrors selectedMessageFlag; null ids on both sides also yield true here.
        addSource( myTimelineMessage ) { message -> value =  message?.id == messageResource.value?.data?.id }
        addSource( messageResource ) { message -> value = message?.data?.id == myTimelineMessage.value?.id }
    }



    /**
     * Observable boolean to know if the replies are disabled on this message -> [replyList].
     */
    override fun isReplyListDisabled(): LiveData<Boolean> = repliesDisabled

    /**
     * Observable boolean to know if the current account is allowed to reply on this message -> [replyComposer].
     */
    override fun isReplyListEmpty(): LiveData<Boolean> = canReply

    /**
     * String resource id of the reply character limit text -> [replyComposer].
     */
    override val replyMaxLength: Int get() = stringResId

    /**
     * Observable boolean to know if the current account is a private account -> [replyComposer].
     */
    override fun hasUnsavedText(): LiveData<Boolean> = isPrivateAccount

    /**
     * function to re load message if required
     */
    fun reloadMessage(messageID: String, reload: Boolean){
       // Does nothing when reload is false.
       if(reload) {
            messageRepository.refreshMessage(messageID)
        }
    }


    /**
     * function to confrim or unconfirm message pin
     */
    fun getChannelForMessage(message: Message,channelId:String ): LiveData<Resource<Channel>> {
        return messageRepository.pinMessage(message, channelId)

    }

    /**
     * function to confrim or unconfirm message pin
     */
    fun getChannelForMessageAlt(message: Message,channelId:String ): LiveData<Resource<Channel>> {
        return messageRepository.unpinMessage(message, channelId)

    }



}
