/*
 * Exposes one store ban to the screen, looked up by the "banId" saved-state argument, together
 * with the signed-in account's email. The ban LiveData comes from the ban repository with a forced
 * refresh, and the email is derived from the account flow, so both streams are ready as soon as
 * the ViewModel exists.
 */
package com.ixretec.ixretec.ui.storeban

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.ixretec.ixretec.api.model.Storeban
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.ValueLiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.mapLatest
import repositories.AccountRepository
import repositories.StorebanRepository

@HiltViewModel
class BanViewModel @Inject constructor(
    banRepo: StorebanRepository,
    accountRepository: AccountRepository,
    savedStateHandle: SavedStateHandle
): ViewModel() {

  val banId: String? = savedStateHandle.get<String>("banId")

  private val accountFlow = accountRepository.accountFlow
  /**
   * Null accounts are skipped, a missing email becomes "", and repeated values are dropped before
   * reaching the UI.
   */
  val myAccountEmail = accountFlow.filterNotNull().mapLatest { account -> account.email ?: "" }.distinctUntilChanged().asLiveData(viewModelScope.coroutineContext)

  /**
   * Without a banId no repository call is made and an empty ValueLiveData is exposed instead.
   */
  val banResource: LiveData<Resource<Storeban?>> = when (banId) {
    null -> null
    else -> banRepo.observeBan(banId, forceRefresh = true)
  } ?: ValueLiveData.empty()
}
