/*
 * Backs a home screen: it reports whether a digital key exists, shows the name of the SALTO-type
 * service for the active account's community, supplies walkthrough slides and runs the end-session
 * logout. The active account flows to a community id, which loads the service, which yields its
 * name. Logout goes in two steps: the screen launches the intent from getLogoutIntent, then passes
 * the result to onEndSessionResponse, which clears local state.
 */
package com.ixretec.ixretec.elsanix.ui.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.IxretecService
import com.ixretec.ixretec.api.model.Service
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.ValueLiveData
import repositories.AccountRepository
import repositories.ServicesRepository
import elsanix.repositories.SaltoRepository
import com.ixretec.ixretec.elsanix.ui.login.SaltoWalkthroughSlide
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import javax.inject.Named
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationService
import net.openid.appauth.EndSessionRequest
import net.openid.appauth.EndSessionResponse

@HiltViewModel
internal class SaltoHomeViewModel @Inject constructor(
    private val accountRepository: AccountRepository,
    private val serviceRepository: ServicesRepository,
    private val saltoRepository: SaltoRepository,
    @Named("saltoAuthService") private val authService: AuthorizationService,
    private val endSessionBuilder: EndSessionRequest.Builder
) : ViewModel() {

    /**
     * Exposes whether a digital key currently exists in state.
     */
    val digitalKeyState: StateFlow<Boolean> = saltoRepository.digitalKey
        .mapLatest { it != null }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * A null account or null environment gives a null community id, which the service lookup below
     * treats as nothing to load.
     */
    private val communityIdLiveData = accountRepository.activeStateFlow
        .map{ it?.environment?.communityId }.asLiveData(viewModelScope.coroutineContext)

    private val serviceLiveData: LiveData<Resource<Service>> =
        communityIdLiveData.switchMap {
            // With no community id, an empty LiveData is used, so no service request is made;
            // distinctUntilChanged drops repeated equal resources.
            it?.let { communityId ->
                serviceRepository.loadServiceByType(communityId, IxretecService.SALTO, false)
            } ?: ValueLiveData.empty()
        }.distinctUntilChanged()
    /**
     * A resource with no data, or a service with no name, maps to an empty name rather than null.
     */
    private val serviceNameLiveData = serviceLiveData.map { it.data?.name ?: "" }
    val serviceName: LiveData<String> get() = serviceNameLiveData

    /**
     * Three fixed slides, each pairing a drawable with its matching title and subtitle string
     * resources.
     */
    val featureCards = listOf(
        SaltoWalkthroughSlide(R.drawable.ic_walkthrough_1, R.string.elsanix_walkthrough_title_1, R.string.elsanix_walkthrough_subtitle_1),
        SaltoWalkthroughSlide(R.drawable.ic_walkthrough_2, R.string.elsanix_walkthrough_title_2, R.string.elsanix_walkthrough_subtitle_2),
        SaltoWalkthroughSlide(R.drawable.ic_walkthrough_3, R.string.elsanix_walkthrough_title_3, R.string.elsanix_walkthrough_subtitle_3),
    )

    /**
     * Reads only the first auth state emitted. Returns null, with no intent built, when idToken is
     * null.
     */
    suspend fun getLogoutIntent() =
        saltoRepository.authState.first().idToken?.let{
            // The injected builder is reused, so each call sets the id token hint on the same
            // builder before building.
            val authRequestBuilder = endSessionBuilder
                .setIdTokenHint(it)
            val endSessionRequest: EndSessionRequest = authRequestBuilder.build()
            authService.getEndSessionRequestIntent(endSessionRequest)
        }

    fun onEndSessionResponse(endSessionResponse: EndSessionResponse?, exception: AuthorizationException?) {
        viewModelScope.launch {
            // The three repository calls run in this order inside one coroutine.
            saltoRepository.clearAuthState()
            saltoRepository.deleteDevice()
            saltoRepository.updateUserData()
        }
    }

    fun registerUserId() {
        viewModelScope.launch {
            // Takes only the first value the digital key flow emits.
            val digitalKey = saltoRepository.digitalKey.first()

            if (digitalKey != null) {
                // Registration runs only when a key is present; otherwise the coroutine ends
                // without doing anything.
                return@launch saltoRepository.registerUserId()
            }
        }
    }
}
