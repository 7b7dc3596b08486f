/*
 * Builds the turnover report screen state from the active environment and a reload timestamp. The
 * active environment flow is combined with a reload-time flow into a TurnoverQuery LiveData. Every
 * report, paging, network and service stream is switched on that query, so a new environment or
 * reload time re-issues each repository call. Reporters come from the service config's quick list,
 * or from the company's member accounts when that list has no accounts.
 */
package com.ixretec.ixretec.ui.turnover

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.ixretec.ixretec.api.model.IxretecService
import com.ixretec.ixretec.api.model.EntityType
import com.ixretec.ixretec.api.model.MemberAccount
import com.ixretec.ixretec.api.model.TurnoverConfig
import com.ixretec.ixretec.api.model.TurnoverReporters
import com.ixretec.ixretec.ui.messages.MessagesViewModel.CombinedLiveData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import repositories.AccountRepository
import repositories.ProfileRepository
import repositories.ServicesRepository
import repositories.TurnoverRepository

@HiltViewModel
class TurnoverListViewmodel @Inject constructor(
    accountRepository: AccountRepository,
    turnoverRepository: TurnoverRepository,
    serviceRepository: ServicesRepository,
    profileRepository: ProfileRepository
) : ViewModel() {

    val company = accountRepository.activeCompanyFlow.asLiveData(viewModelScope.coroutineContext)
    private val queryFlow = accountRepository.activeStateFlow
    /**
     * Starts null, so the first query carries no reload time; each new value re-emits the query
     * with the same ids.
     */
    private val reloadTimeFlow = MutableStateFlow<Long?>(null)

    /**
     * An active state without an environment maps to null and is dropped by filterNotNull, so
     * nothing downstream runs until one exists.
     */
    private val query = queryFlow.combine(reloadTimeFlow) { activeEnv, reloadTime ->
        activeEnv?.environment?.let { environment ->
            TurnoverQuery(environment.communityId, environment.companyId, reloadTime)
        }
    }.filterNotNull().asLiveData(viewModelScope.coroutineContext)

    // The cache is only bypassed when the reload time differs from the current time
    val openReports = query.switchMap {
        // A null reload time also yields true; only a time equal to the current millisecond yields
        // false.
        val updateCache = it.reloadTime?.let { time -> time != System.currentTimeMillis() } ?: true
        turnoverRepository.getOpenReports(it.community, it.activeCompany, updateCache)
    }

    val turnoverReports = query.switchMap {
        val updateCache = it.reloadTime?.let { time -> time != System.currentTimeMillis() } ?: true
        turnoverRepository.getReports(it.community, it.activeCompany, updateCache)
    }

    /**
     * Each query gets a fresh listing from the repository; pages, networkState and retry all read
     * from the latest one.
     */
    private val reportState = query.map { turnoverQuery ->
        turnoverRepository.listReports(turnoverQuery)
    }

    val pages = reportState.switchMap { it.pagedList }
    val networkState = reportState.switchMap { it.networkState }

    val service = query.switchMap {
        serviceRepository.loadServiceByType(it.community, IxretecService.TURNOVER, false)
    }

    val serviceCompanyCombiner = CombinedLiveData(service, company) { service, community ->
        val hideServiceIcon = community?.entityType == EntityType.COMMUNITY
        service?.data?.let { serviceData -> serviceData to hideServiceIcon.not() }
    }

    val serviceName = service.map { it.data?.name ?: "" }

    /**
     * Null while the service resource has no data, which makes hasContact false.
     */
    val contact = service.map { resource -> resource.data?.let { data -> (data.config as TurnoverConfig).contact } }
    val hasContact = contact.map { it != null }

    private val quickList = service.map { resource -> resource.data?.let { data -> (data.config as TurnoverConfig).turnoverReportersMyCompany } }

    private val quickListReporters = quickList.map {
        if (it != null) {
            // Only the first entry of accounts is read; its companyId is copied into every
            // MemberAccount and missing companies become an empty list.
            val companies = it.accounts?.getOrNull(0)
            val accounts = companies?.accounts

            val members = if(it.accounts != null && companies != null && accounts != null) {
                accounts.map { account ->
                    MemberAccount(account.id, it.accounts[0].companyId, account.name, account.email, account.contact, account.function, account.functions, account.image, account.companies ?: ArrayList(), listOf())
                }
            } else listOf()

            // The count is taken from accountCount as given, not from the size of members.
            TurnoverReporters(members, it.accountCount)
        } else {
            TurnoverReporters(listOf(), 0)
        }
    }

    private val companyMembers =
        company.switchMap { profileRepository.loadMemberAccounts(it!!.id, true) }.map {
            it.data?.let { members -> TurnoverReporters(members, members.size) }
                ?: TurnoverReporters(listOf(), 0)
        }


    // Falls back to the company's members when the quick list exists but has no accounts
    val reporters = quickList.switchMap {

        val companies = it?.accounts?.getOrNull(0)
        val accounts = companies?.accounts

        // Example: a quick list whose first entry has an empty accounts list switches to
        // companyMembers, while a null quick list uses quickListReporters, which then yields empty
        // reporters with count 0.
        if (it != null && accounts.isNullOrEmpty()) companyMembers else quickListReporters

    }

    data class TurnoverQuery(val community: String, val activeCompany: String, val reloadTime: Long?)

    fun setReloadTime(reloadTime: Long?) {
        /**
         * Null is ignored, so the previous reload time and query stay in place.
         */
        reloadTime?.let { reloadTimeFlow.value = it }
    }

    fun retry() {
        // Does nothing until reportState holds a listing.
        reportState.value?.retry?.invoke()
    }

    private var reloadRequested = false
    fun requestReload(reloadTime: Long?) {
        // Only the first call takes effect, even when it passes null; later calls are ignored for
        // this ViewModel's lifetime.
        if (!reloadRequested) {
            reloadTimeFlow.value = reloadTime
            reloadRequested = true
        }
    }
}
