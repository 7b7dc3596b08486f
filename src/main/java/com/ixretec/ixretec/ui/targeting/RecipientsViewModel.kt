/*
 * Turns a chosen quick list and target type into a paged recipients list. Each load call sets a
 * new context, which map turns into a fresh TargetingRecipientsDataSource. switchMap then exposes
 * that source's items, or an empty list when the source yields none. refresh and toggleRecipient
 * act on whichever source is current.
 */
package com.ixretec.ixretec.ui.targeting

import androidx.lifecycle.MutableLiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.ixretec.ixretec.api.model.QuickList
import com.ixretec.ixretec.api.services.TargetingApi
import com.ixretec.ixretec.mvp.ValueLiveData
import paging.TargetingRecipientsDataSource

@HiltViewModel
class RecipientsViewModel @Inject constructor(private val targetingApi: TargetingApi) : ViewModel() {
    private val selectedQuickList = MutableLiveData<RecipientsContext>()
    private val recipientsState = selectedQuickList.map { value ->
        value?.run {
            TargetingRecipientsDataSource(viewModelScope, targetingApi, targetType, quickList)
        }
    }
    val recipients = recipientsState.switchMap { it?.items ?: ValueLiveData.withValue(emptyList<TargetingViewModel.ListItem.TargetItem>()) }

    fun load(list: QuickList, targetType: String) {
        selectedQuickList.value = RecipientsContext(list, targetType)
    }

    fun refresh() {
        // Before load has been called, recipientsState holds no value, so this method and
        // toggleRecipient do nothing.
        recipientsState.value?.loadMore()
    }

    fun toggleRecipient(item: TargetingViewModel.ListItem.TargetItem) {
        recipientsState.value?.removeItem(item)
    }

    data class RecipientsContext(val quickList: QuickList, val targetType: String)
}
