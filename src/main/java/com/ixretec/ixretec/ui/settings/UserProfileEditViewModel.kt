/*
 * Shows the account as it arrives, splits its companies into group and non-group list items, and
 * saves profile edits. updateAccount returns a LiveData that first emits loading and then, in
 * order, uploads an optional image into data, posts the edit, refreshes the account and stores it
 * in profileRepository. It ends with a success or error Resource, and the loading flag follows the
 * call throughout.
 */
package com.ixretec.ixretec.ui.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.download.FileUploaderV2
import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.Company
import com.ixretec.ixretec.api.utils.ApiError
import com.ixretec.ixretec.mvp.Resource
import fileselect.SelectedFile
import repositories.AccountRepository
import repositories.ProfileRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.filterNotNull

@HiltViewModel
class UserProfileEditViewModel @Inject constructor(
    private val accountRepository: AccountRepository,
    private val profileRepository: ProfileRepository,
    private val fileUploader: FileUploaderV2
): ViewModel() {

    /**
     * Null emissions are dropped, so observers of account and the derived lists only see non-null
     * accounts.
     */
    val account: LiveData<Account> = accountRepository.accountFlow.filterNotNull().asLiveData(viewModelScope.coroutineContext)
    /**
     * A null companies list becomes empty, so both item lists then emit empty lists.
     */
    private val companies: LiveData<List<Company>> = account.map { it.companies ?: emptyList() }
    val groupItems: LiveData<List<ProfileListItem>> = companies.map { it.filter { it.group }.map { ProfileListItem.createFromCompany(it) } }
    val nonGroupItems: LiveData<List<ProfileListItem>>  = companies.map { it.filter { !it.group }.map { ProfileListItem.createFromCompany(it) } }
    val loading: MutableLiveData<Boolean> = MutableLiveData(false)

    fun updateAccount(data: MutableMap<String, Any?>, file: SelectedFile?) = liveData {
        emit(Resource.loadingResource(null))
        loading.value = true

        try {
            if (file != null) {
                // This needs account.value already set; if it is not, the !! throw is caught below
                // and emitted as the network error.
                val uploaded = fileUploader.upload(file, account.value!!.activeCompany)
                // A null upload result leaves data without "image", and the edit still goes ahead.
                uploaded?.let { data["image"] = uploaded.file.url }
            }
            @Suppress("UNCHECKED_CAST")
            accountRepository.editAccount(data as Map<String, Any>)
            accountRepository.updateAccount()?.also {
                // update profile if succeeded
                profileRepository.saveMemberAccount(it)
            }
            loading.value = false
            emit(Resource.successResource(Unit))
        } catch (e: Throwable) {
            // Every throwable, from the upload, edit or refresh, ends here, clearing loading and
            // emitting NETWORK_ERROR with no further detail.
            loading.value = false
            emit(Resource.errorResource(ApiError(Resource.ErrorType.NETWORK_ERROR, null), null))
        }
    }
}
