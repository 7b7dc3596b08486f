/*
 * Supplies alarm chat data to the UI through LiveData. Each value written to reloadTrigger makes
 * ChannelListMapper fetch the alarm list from the repository, so channelList stays empty until
 * setReload or triggerReload is called. createAlarm returns a fresh LiveData per call that emits a
 * loading state and then the repository result.
 */
package com.ixretec.ixretec.ui.alarm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.ChatChannel
import com.ixretec.ixretec.api.model.ChatChannelListItem
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.ValueLiveData
import repositories.AccountRepository
import repositories.AlarmChatRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class AlarmViewModel @Inject constructor(
    private val accountRepository: AccountRepository,
    private val repo: AlarmChatRepository
) : ViewModel() {

    private val reloadTrigger = MutableLiveData<Boolean>()
    private val mutableChannelId = MutableLiveData<String>()
    private val channelId: LiveData<String> = mutableChannelId

    private val account: LiveData<Account?> = accountRepository.accountFlow.asLiveData(viewModelScope.coroutineContext)

    val channelList: LiveData<Resource<List<ChatChannelListItem>>> =
        reloadTrigger.switchMap(ChannelListMapper())

    private val channel: LiveData<Resource<ChatChannel>> = channelId.switchMap(ChannelMapper())

    /**
     * The liveData builder runs the block only while the result is observed, so the repository
     * call starts on first observation.
     */
    fun createAlarm(force: Boolean) = liveData(viewModelScope.coroutineContext) {
        // Null data marks the loading state before any result exists.
        emit(Resource.loadingResource(null))

        emit(repo.createAlarm(force))
    }

    fun setReload(reload: Boolean) {
        reloadTrigger.value = reload
    }

    /**
     * setValue notifies observers even when the value is already true, so each call makes
     * switchMap call getAlarms again.
     */
    fun triggerReload() {
        reloadTrigger.value = true
    }

    companion object

    private inner class ChannelListMapper : Function1<Boolean?, LiveData<Resource<List<ChatChannelListItem>>>> {
        override fun invoke(reload: Boolean?): LiveData<Resource<List<ChatChannelListItem>>> {
            // The non-null assertion holds because both setters take a non-null Boolean.
            return repo.getAlarms(reload!!)
        }
    }

    // Falls back to an empty LiveData when there is no channel id or the repository returns none
    private inner class ChannelMapper : Function1<String?, LiveData<Resource<ChatChannel>>>{
        override fun invoke(chatId: String?): LiveData<Resource<ChatChannel>> {
            return chatId?.let{repo.getChannel(chatId, true)}?: ValueLiveData.empty()
        }
    }
}
