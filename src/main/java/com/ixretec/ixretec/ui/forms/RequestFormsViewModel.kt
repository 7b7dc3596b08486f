/*
 * Turns a chosen community and service into a loaded service detail, its forms and several paged
 * submission streams. The query LiveData drives the service and form loads through switchMap. As a
 * flow, the query is also combined with the signed-in account to feed every paged submission
 * stream. Nothing loads until updateQuery sets a first query.
 */
package com.ixretec.ixretec.ui.forms

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import com.ixretec.ixretec.api.model.RequestFormsConfig
import com.ixretec.ixretec.mvp.ValueLiveData
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import repositories.AccountRepository
import repositories.RequestFormsRepository
import repositories.ServicesRepository

@HiltViewModel
class RequestFormsViewModel @Inject constructor(
    private val serviceRepo: ServicesRepository,
    private val formsRepo: RequestFormsRepository,
    accountRepository: AccountRepository
) : ViewModel() {

    private val communityId = accountRepository.activeStateFlow.map {
        it?.environment?.communityId
    }.distinctUntilChanged()

    private val account = accountRepository.accountFlow.filterNotNull().distinctUntilChanged()

    private val mutableQuery = MutableLiveData<FormsQuery>()

    val query: LiveData<FormsQuery> = mutableQuery

    private val queryFlow = query.asFlow()

    /**
     * Emits only once a query is set and a non-null account has arrived, then again whenever
     * either changes; the account's activeCompany becomes myEntityId.
     */
    private val submissionsQuery = queryFlow.combine(account) { query, account ->
        SubmissionsQuery(query.serviceId, account.activeCompany)
    }

    private val serviceResource = query.switchMap {
        it?.let {
            // A fresh query from updateQuery and a reload from reloadForms both ask for a forced
            // load.
            val force = true
            serviceRepo.loadServiceDetail(it.communityId, it.serviceId, force)
        } ?: ValueLiveData.empty()
    }

    /**
     * Equal resources emitted in a row are dropped, so observers are not notified twice for the
     * same forms state.
     */
    val formsResource = query.switchMap {
        it?.let {
            val force = true
            formsRepo.getForms(it.serviceId, force)
        } ?: ValueLiveData.empty()
    }.distinctUntilChanged()

    val name = serviceResource.map {
        it.data?.name ?: ""
    }

    val note = serviceResource.map {
        // A missing resource, data or config gives an empty note rather than null.
        val config = it.data?.config as RequestFormsConfig?
        config?.noteGeneral ?: ""
    }

    /**
     * Resources without data are skipped and null permissions count as none, so the flag only
     * emits real true/false changes.
     */
    val hasManagementPermission = serviceResource.asFlow().map {
        it.data
    }.filterNotNull()
        .map {
            val permissions = it.permissions ?: listOf()
            permissions.contains("request_forms.view.page.management")
        }.distinctUntilChanged()
        .asLiveData(viewModelScope.coroutineContext)

    /**
     * flatMapLatest drops the previous paging stream when the query or account changes, and
     * cachedIn keeps loaded pages for as long as viewModelScope lives.
     */
    val serviceSubmissions = submissionsQuery.flatMapLatest {
        formsRepo.searchPagedSubmissions(it.serviceId, it.myEntityId)
    }.cachedIn(viewModelScope)

    val userSubmissions = submissionsQuery.flatMapLatest {
        formsRepo.getServiceSubmissions(it.serviceId)
    }.cachedIn(viewModelScope)

    val statusSubmissions = submissionsQuery.flatMapLatest {
        formsRepo.getPagedSubmissions(it.serviceId, it.myEntityId)
    }.cachedIn(viewModelScope)

    val allSubmissions = submissionsQuery.flatMapLatest {
        formsRepo.searchPagedSubmissions(it.serviceId, null)
    }.cachedIn(viewModelScope)

    val companySubmissions = submissionsQuery.flatMapLatest {
        formsRepo.getSubmissions(it.serviceId)
    }.cachedIn(viewModelScope)

    val filterSubmissions = submissionsQuery.flatMapLatest {
        formsRepo.getPagedSubmissions(it.serviceId, null)
    }.cachedIn(viewModelScope)

    fun updateQuery(communityId: String, serviceId: String) {
        // Only a change of serviceId replaces the query: after ("c1", "s1"), a call with ("c2",
        // "s1") is ignored.
        if (serviceId != query.value?.serviceId) {
            mutableQuery.value = FormsQuery(serviceId, communityId, null)
        }
    }

    fun reloadForms() {
        // A new reloadTime makes the copy unequal to the current query, so each switchMap reloads;
        // with no query yet, the value stays null and the sources fall back to empty.
        mutableQuery.value = query.value?.copy(reloadTime = System.currentTimeMillis())
    }

    /**
     * reloadTime only makes otherwise identical queries differ, which forces a reload.
     */
    data class FormsQuery(val serviceId: String,
                          val communityId: String,
                          val reloadTime: Long? = null)

    data class SubmissionsQuery(
            val serviceId: String,
            val myEntityId: String)
}
