/*
 * Backs an alarm chat screen. The "chatId" entry in saved state drives repository lookups for the
 * channel and its messages, which are exposed as LiveData. Channel and message streams are
 * combined with the current non-null account to work out per-user flags: whether the user owns the
 * channel, which messages are theirs, and whether the on-my-way button shows. Messages are
 * interleaved with date separator items. Action methods launch coroutines that read chatId.value
 * with !!, so "chatId" must already be set when they run.
 */
package com.ixretec.ixretec.ui.alarm

import app.adapter.ContentItem
import androidx.datastore.core.DataStore
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.ChatChannel
import com.ixretec.ixretec.api.model.ChatMessage
import com.ixretec.ixretec.api.utils.ContentComparable
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.storage.UserPreferences
import repositories.AccountRepository
import repositories.AlarmChatRepository
import java.util.Calendar
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class AlarmChatViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val accountRepository: AccountRepository,
    private val repo: AlarmChatRepository,
    private val dataStore: DataStore<UserPreferences>,
) : ViewModel() {

    val chatId: LiveData<String> = savedStateHandle.getLiveData("chatId")

    /**
     * switchMap runs a new channel lookup each time chatId emits, dropping the previous source.
     */
    val channelResource: LiveData<Resource<ChatChannel>> = chatId.switchMap {
        repo.getChannel(it, false)
    }

    private val channelState = channelResource.asFlow()
    /**
     * Null accounts are filtered out, so every combine below stays silent until an account is
     * known.
     */
    private val accountState = accountRepository.accountFlow.filterNotNull()

    val profileItems = channelResource.map {
        it.data?.participants?.map { user ->
            ProfileListItem.createFromAccount(user, null)
        } ?: emptyList()
    }

    /**
     * distinctUntilChanged skips equal consecutive resources, so separators are not rebuilt for
     * identical emissions.
     */
    private val messagesState = chatId.switchMap { repo.getChatMessages(it, true) }
        .asFlow().distinctUntilChanged()

    val chatMessagesWithDays: LiveData<Resource<List<ContentComparable>>> = messagesState.combine(accountState) { res, account ->
        val messages = res.data

        val messagesWithDays = messages?.insertDateSeparators(account) ?: emptyList()

        when (res.status) {
            Resource.Status.SUCCESS -> Resource.successResource(messagesWithDays)
            Resource.Status.LOADING -> Resource.loadingResource(messagesWithDays)
            // The error branch requires res.error to be non-null and keeps the separated messages
            // as data alongside it.
            Resource.Status.ERROR -> Resource.errorResource(res.error!!, messagesWithDays)
        }
    }.filterNotNull().asLiveData(viewModelScope.coroutineContext)

    val shouldShowOnMyWayButton = channelState.combine(accountState) { res, account ->
        isOnMyWayAvailable(account, res.data)
    }.asLiveData(viewModelScope.coroutineContext)

    val isClosed = channelResource.map { it.data?.isClosed ?: false }

    val canCloseChannel = channelState.combine(accountState) { res, account ->
        // own channel and not closed.
        val channel = res.data
        // A null channel, a channel owned by someone else, or a closed one all give false.
        channel != null && channel.account.id == account.id && !channel.isClosed
    }.asLiveData(viewModelScope.coroutineContext)

    private fun isOnMyWayAvailable(account: Account?, chatChannel: ChatChannel?): Boolean {
        val valid = account != null && chatChannel != null
        // When both values are non-null, this is true if the user owns the channel, and owners
        // never get the button.
        val isSite = account?.id == (chatChannel?.account?.id ?: true)
        // The null fallbacks here and below default to true, which hides the button.
        val isClosed = chatChannel?.isClosed ?: true
        // Example: user A, a channel owned by B, open, with an onMyWay list lacking A, gives true.
        val alreadyOnMyWay =
            chatChannel?.onMyWay?.any {
                it.id == account?.id
            } ?: true

        return valid && !isSite && !isClosed && !alreadyOnMyWay
    }

    private fun List<ChatMessage>.insertDateSeparators(myAccount: Account): List<ContentComparable> {
        val messagesList = mutableListOf<ContentComparable>()

        // Sets isMine on the message objects themselves, in a pass before any separators are
        // added.
        this.iterator().forEach {
            it.isMine = it.account.id == myAccount.id
        }

        this.iterator().forEach { chatMessage ->
            // insert a date separator when the day of year changes
            if (messagesList.isNotEmpty()) {
                // If the last item is a separator rather than a message, the cast yields null and
                // no day comparison is made.
                val lastItem = messagesList[messagesList.size - 1] as? ChatMessage
                if (lastItem != null) {
                    val lastItemPostedAt = lastItem.createdAt
                    val lastItemCalendar = Calendar.getInstance()
                    lastItemCalendar.time = lastItemPostedAt

                    val incomingPostedAt = chatMessage.createdAt
                    val calendar = Calendar.getInstance()
                    calendar.time = incomingPostedAt

                    // Only the day of year is compared, so the same calendar day in different
                    // years counts as the same day.
                    val sameDay =
                        lastItemCalendar.get(Calendar.DAY_OF_YEAR) == calendar.get(Calendar.DAY_OF_YEAR)
                    if (!sameDay) {
                        // The separator carries the earlier message's timestamp. For example,
                        // messages on Mar 1 and Mar 2 produce: message, separator(Mar 1), message.
                        messagesList.add(ContentItem(lastItemPostedAt))
                    }
                }
            }
            // Equal messages already in the list are skipped, so a duplicate adds nothing.
            if (!messagesList.contains(chatMessage)) {
                messagesList.add(chatMessage)
            }
        }

        return messagesList
    }

    fun markAsRead() {
        viewModelScope.launch(viewModelScope.coroutineContext) {
            repo.markAlarmAsRead(chatId.value!!)
        }
    }

    fun onMyWay() {
        viewModelScope.launch(viewModelScope.coroutineContext) {
            // If fetchAccount returns null, nothing is sent.
            accountRepository.fetchAccount()?.let {
                repo.onMyWay(chatId.value!!, it)
            }
        }
    }

    fun saveOpenAlarmPreferences() {
        viewModelScope.launch {
            // Records which alarm is open. clearOpenAlarmPreferences resets this to null.
            dataStore.updateData { it.copy(openAlarmId = chatId.value) }
        }
    }

    fun saveReply(text: String) {
        // Blank or whitespace-only text returns without launching anything.
        if (text.isNotBlank()) {
            viewModelScope.launch(viewModelScope.coroutineContext) {
                // No account means the reply is silently dropped.
                val account = accountRepository.fetchAccount() ?: return@launch
                repo.saveChatMessage(chatId.value!!, text, account)
            }
        }
    }

    fun clearOpenAlarmPreferences() {
        viewModelScope.launch {
            dataStore.updateData { it.copy(openAlarmId = null) }
        }
    }

    fun closeAlarm() {
        viewModelScope.launch(viewModelScope.coroutineContext) {
            repo.closeAlarm(chatId.value!!)
        }
    }
}
