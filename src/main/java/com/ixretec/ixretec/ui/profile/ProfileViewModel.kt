/*
 * Holds the profile screens' state: callers push an id and a reload flag through requestCompany or
 * requestAccount, and each request switches the repository LiveData sources that feed the derived
 * values. Company requests drive the company and its member accounts. Account requests drive the
 * member, its companies split into group and non-group lists, its communities, and a flag
 * comparing the id to the signed-in account. Observers must be active for the switchMap chains to
 * load anything.
 */
package com.ixretec.ixretec.ui.profile

import android.util.Pair
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.FullCompany
import com.ixretec.ixretec.mvp.Resource
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import repositories.AccountRepository
import repositories.ProfileRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ProfileViewModel @Inject constructor(
    profileRepository: ProfileRepository,
    accountRepository: AccountRepository
) : ViewModel() {

    /**
     * The two request sources are separate, so company loads and account loads run independently;
     * the Boolean is the reload flag handed to the repository.
     */
    private val companyRequest = MutableLiveData<Pair<String, Boolean>>()
    private val accountRequest = MutableLiveData<Pair<String, Boolean>>()

    val companyEntity = companyRequest.switchMap {
        profileRepository.loadMemberCompany(it.first, it.second)
    }

    val company: LiveData<FullCompany?> = companyEntity.map {
        it.data
    }

    private val accounts = companyRequest.switchMap {
        profileRepository.loadMemberAccounts(it.first, it.second)
    }

    /**
     * Each item takes the company value current at this emission, which stays null until the
     * company source has produced data; missing data becomes an empty list and the status is
     * copied, so LOADING and ERROR still carry whatever partial list exists.
     */
    val accountItems: LiveData<Resource<List<ProfileListItem>>> = accounts.map { resource ->
        val data = resource.data?.map { ProfileListItem.createFromMemberAccount(it, company.value) } ?: listOf()
        when (resource.status) {
            Resource.Status.SUCCESS -> Resource.successResource(data)
            Resource.Status.LOADING -> Resource.loadingResource(data)
            Resource.Status.ERROR -> Resource.errorResource(resource.error!!, data)
        }
    }

    var reloadRequested = false

    val accountResource = accountRequest.switchMap {
        profileRepository.loadMemberAccount(it.first, it.second)
    }

    /**
     * Keeps non-group companies only; each row looks up this member's function and roles by
     * company id.
     */
    val companyItems = accountResource.map { resource ->
        resource.data?.let { member ->
            member.companies?.filter {
                !it.group
            }?.map {
                ProfileListItem(it.id!!,
                    it.name,
                    member.getFunctionForCompany(it.id),
                    it.addressLine,
                    member.getRolesForCompany(it.id),
                    it.logoResourceSquare,
                    ProfileListItem.TYPE.COMPANY)
            }
        }
    }
    /**
     * Uses the same mapping as companyItems but keeps the group entries; both lists tag their rows
     * as TYPE.COMPANY.
     */
    val groupItems = accountResource.map { resource ->
        resource.data?.let { member ->
            member.companies?.filter {
                it.group
            }?.map {
                ProfileListItem(it.id!!,
                    it.name,
                    member.getFunctionForCompany(it.id),
                    it.addressLine,
                    member.getRolesForCompany(it.id),
                    it.logoResourceSquare,
                    ProfileListItem.TYPE.COMPANY)
            }
        }
    }

    /**
     * Shared eagerly, so collection starts at construction and the value is null until the
     * repository emits.
     */
    val currentAccount: StateFlow<Account?> =
        accountRepository.accountFlow.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    val communityItems = accountResource.map { resource ->
        resource.data?.communities?.map {
            ProfileListItem.createFromCompany(it)
        }
    }

    // True when the requested account is the signed-in account
    val myAccountFlag = accountRequest.asFlow().combine(currentAccount) { request, current ->
        current != null && request.first == current.id
    }.asLiveData(viewModelScope.coroutineContext)

    fun requestCompany(companyId: String, reload: Boolean) {
        // Example: requesting "A" twice with reload false sets the source only once, while a new
        // id or reload true always re-emits and triggers the loads again.
        if (companyRequest.value == null || companyId != companyRequest.value?.first || reload) {
            companyRequest.value = Pair(companyId, reload)
        }
    }

    fun requestAccount(accountId: String, reload: Boolean) {
        if (accountRequest.value == null || accountId != accountRequest.value?.first || reload) {
            accountRequest.value = Pair(accountId, reload)
        }
    }

}
