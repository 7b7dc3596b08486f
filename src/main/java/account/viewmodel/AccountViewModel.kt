/*
 * Turns authentication, the active account and environment, and MFA freshness into one
 * authentication state, and derives from it the screens' data about brand, companies, services,
 * tabs and notifications. The authState flow is the hub: most other flows map it or the
 * repository's active-state flow, and it runs side effects whenever its state changes. It
 * refreshes the account and registers the device token while no active state is known, and
 * connects chat once logged in. Commands such as logout, switching company or environment and MFA
 * verification write through the repositories, and the combined flows then pick up the result.
 */
package account.viewmodel

import account.viewmodel.AccountViewModel.AuthenticationState.Empty
import account.viewmodel.AccountViewModel.AuthenticationState.LoggedIn
import account.viewmodel.AccountViewModel.AuthenticationState.LoggedOut
import app.navigation.BottomTab
import app.navigation.BottomTabs
import app.navigation.PrimaryTab
import auth.AuthenticationRepository
import auth.DeviceTokenManager
import auth.MfaState
import io.getstream.chat.android.offline.extensions.globalState
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.Company
import com.ixretec.ixretec.api.model.Welcome
import com.ixretec.ixretec.api.utils.ApiError
import com.ixretec.ixretec.auth.MfaVerifyReason
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.ValueLiveData
import com.ixretec.ixretec.ui.chat.TokenProvider
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.client.call.await
import io.getstream.chat.android.client.models.User
import repositories.AccountRepository
import repositories.ActiveEnvironment
import repositories.MultiFactorRepository
import repositories.NotificationsRepository
import repositories.ServicesRepository
import repositories.SignupRepository
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import javax.inject.Named
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class AccountViewModel @Inject constructor(
        private val accountRepository: AccountRepository,
        private val notificationsRepository: NotificationsRepository,
        private val signUpRepository: SignupRepository,
        private val serviceRepository: ServicesRepository,
        private val deviceTokenManager: DeviceTokenManager,
        private val authRepository: AuthenticationRepository,
        private val mfaRepository: MultiFactorRepository,
        private val dataStore: androidx.datastore.core.DataStore<com.ixretec.ixretec.storage.UserPreferences>,
        private val chatClient: ChatClient,
        private val tokenProvider: TokenProvider,
        @Named("brandId") private val brandId: String
) : ViewModel() {
    var isNotificationsEnabled: Boolean = false
        private set

    var isSignupInProgress: Boolean = false

    var isEnvironmentsDialogShown: Boolean = false

    sealed class AuthenticationState {
        /**
         * True only for Initial and for a LoggedOut that is not on the landing page; LoggedIn,
         * Empty and LoggedOut(true) all report false.
         */
        val isResolved: Boolean get() =
            this is Initial || (this is LoggedOut && !this.onLandingPage)

        object Initial : AuthenticationState()

        data class LoggedOut(
                val onLandingPage: Boolean = false
        ) : AuthenticationState()

        data class LoggedIn(
                val activeState: ActiveEnvironment,
                val mfaState: MfaState,
                val navStartState: PrimaryTab
        ) : AuthenticationState() {
            override fun toString(): String =
                    "Account = ${activeState.account.name}, Community = ${activeState.environment?.communityId}, " +
                            "mfaState=$mfaState, navStartState=$navStartState"
        }

        // Authorized, but no active account state is known yet.
        object Empty : AuthenticationState()
    }

    /**
     * Fed into authState, so markStarted turns a later LoggedOut into LoggedOut(onLandingPage =
     * true).
     */
    private val started = MutableStateFlow(false)

    /**
     * The active account and environment, or `null` if none is known.
     */
    private val activeState = accountRepository.activeStateFlow

    val authState: StateFlow<AuthenticationState> =
        combine(
            authRepository.authStateFlow,
            started,
            activeState,
            mfaRepository.isVerificationFresh.distinctUntilChanged()
        ) { authState, isStarted, activeState, isMFAFresh ->
            when {
                // Authorization is checked first, so a stale active state never yields LoggedIn
                // after the auth state is cleared.
                !authState.isAuthorized -> LoggedOut(isStarted)
                activeState != null -> {
                    val navStartState = BottomTabs.primaryTab(activeState)
                    // The only caller of resolveMfaState, and it always passes true for
                    // isLoggedIn.
                    val mfaState = resolveMfaState(activeState, true, isMFAFresh)
                    LoggedIn(activeState, mfaState, navStartState)
                }
                else -> Empty
            }
        }
            .distinctUntilChanged()
            .onEach { state ->
                when (state) {
                    is Empty -> {
                        // A failed refresh is swallowed, so device token registration still
                        // runs.
                        try {
                            // Emissions are deduplicated before this step, and stateIn shares the
                            // flow eagerly, so these side effects run once per state change even
                            // when nothing collects authState.
                            accountRepository.refreshAccount()
                        } catch (e: Exception) {
                        }

                        deviceTokenManager.registerDeviceToken()
                    }
                    is LoggedIn -> connectChat(state.activeState.account)
                    else -> {}
                }
            }
            .stateIn(viewModelScope, SharingStarted.Eagerly, AuthenticationState.Initial)

    private val activeStates = activeState.distinctUntilChanged()
    /**
     * Each LoggedIn emission triggers a new fetch; any error, or a response without a body,
     * becomes null, as does every other state.
     */
    val welcome: Flow<Welcome?> = authState.map {
        if (it is LoggedIn) {
            try {
                accountRepository.fetchWelcome().body()
            } catch (e: Throwable) {
                null
            }
        } else null
    }

    val environments = accountRepository.environmentsFlow
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    val environment = activeStates.map { it?.environment }.distinctUntilChanged()

    /**
     * Yields a brand only when all environments share exactly one distinct brand and it has an
     * Android app link. Two environments of brand A give [A]; adding one of brand B gives two
     * entries, so the result is null.
     */
    val brand = environments.map { envs ->
        envs
            ?.mapNotNull { it.community?.communityMetaData?.brand }
            ?.distinct()
            .orEmpty()
            .takeIf { it.size == 1 }
            ?.firstOrNull { !it.appLinks.android.isNullOrEmpty() }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    private val wrongBrandNoticeTime = dataStore.data
        .map { it.wrongBrandNoticeTime }
        .distinctUntilChanged()

    /**
     * The single [brand] in case it differs from [brandId], else `null`.
     *
     * Stays `null` for a day after the notice time has been stored.
     */
    val wrongBrand = combine(brand, wrongBrandNoticeTime) { brand, noticeTime ->
        val wrongBrandNoticeExpired = System.currentTimeMillis() - noticeTime > 24 * 60 * 60 * 1000

        brand?.takeIf {
            it.id != brandId && (noticeTime == 0L || wrongBrandNoticeExpired)
        }
    }

    val account = accountRepository.accountFlow
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    val company = activeStates.mapLatest { it?.environment?.company }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    val community = activeStates.mapLatest { it?.environment?.community }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Switches to the notification count only while logged in; any other state gives an empty
     * source, so the switchMap drops the previous count source.
     */
    val verifyState = authState.asLiveData(viewModelScope.coroutineContext).switchMap { it ->
        if (it !is LoggedIn) {
            ValueLiveData.empty<Resource<Int>>()
        } else {
            notificationsRepository.loadNotificationCount(isNotificationsEnabled)
        }
    }

    val companies: StateFlow<List<Company>?> = combine(
        activeState,
        environments
    ) { activeState, environments ->
        if (activeState != null && environments != null) {
            // Other companies are offered only when there are no environments, the active company
            // is not the listed id and the active company is not a group. The list then leaves out
            // the active company itself.
            activeState.account.let { account ->
                if (environments.isEmpty() && account.activeCompany != "110000000000000001" &&
                    activeState.environment?.company?.group != true)
                    account.companies?.filter { it.id != account.activeCompany }
                else null
            }
        } else {
            null
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    private val serviceQuery = authState.mapLatest { auth ->
        if (auth is LoggedIn) {
            // A LoggedIn state whose environment has no community id falls back to the default
            // query, which services treats like a logged-out state.
            ServiceQuery(
                auth,
                auth.activeState.environment?.community?.id ?: return@mapLatest ServiceQuery()
            )
        } else {
            ServiceQuery()
        }
    }.distinctUntilChanged()

    /**
     * Bottom navigation tabs for the active state and the total unread chat count.
     */
    val bottomTabs: Flow<List<BottomTab>> = combine(
        activeState,
        chatClient.globalState.totalUnreadCount
    ) { env, unread -> env?.let { BottomTabs.tabsFor(it, unread) } ?: emptyList() }
        .distinctUntilChanged()

    /**
     * The pair is destructured from ServiceQuery; cached services load only when both a community
     * id and a LoggedIn state are present.
     */
    val services = serviceQuery.asLiveData(viewModelScope.coroutineContext).switchMap { (state, id) ->
        if (id != null && state is LoggedIn)
            serviceRepository.loadCachedServices(id, true)
        else
            ValueLiveData.empty()
    }

    // Total unread message count reported by the chat client.
    private val unreadCount: StateFlow<Int> = chatClient.globalState.totalUnreadCount

    /**
     * Connects the chat client as [account], unless chat is disabled for it or that user is
     * already connected.
     */
    private suspend fun connectChat(account: Account) {
        if (!account.hasChatEnabled) return
        // This comparison skips reconnecting when authState emits a new LoggedIn for the same
        // account.
        if (chatClient.getCurrentUser()?.id == account.id) return
        val result = chatClient
                .connectUser(
                        user = User(id = account.id),
                        tokenProvider = tokenProvider,
                )
                .await()
        // The call is awaited, so connection failures arrive here as an error result rather than
        // an exception; an error without a cause is not recorded.
        if (result.isError) {
            // Connection errors are reported to Crashlytics.
            result.error().cause?.let(FirebaseCrashlytics.getInstance()::recordException)
        }
    }

    // MFA verification is required after login or by the active community, unless it is fresh.
    private fun resolveMfaState(
            activeState: ActiveEnvironment,
            isLoggedIn: Boolean,
            isMFAFresh: Boolean
    ): MfaState {
        // Checked first: an MFA-enabled account whose verification is not fresh is challenged
        // after login, whatever the community requires.
        if (activeState.account.hasMFAEnabled && isLoggedIn && !isMFAFresh) {
            return MfaState.Challenge(MfaVerifyReason.AFTER_LOGIN)
        }
        val communityMetaData = activeState.environment?.community?.communityMetaData
        // Once the first check has passed, this branch with isLoggedIn true only matches accounts
        // without MFA enabled, so a community requiring MFA challenges such an account even when
        // verification is fresh.
        if (communityMetaData != null && communityMetaData.isMfaRequired &&
                (!activeState.account.hasMFAEnabled || !isMFAFresh) && isLoggedIn) {
            return MfaState.Challenge(MfaVerifyReason.COMMUNITY_REQUIRES_MFA)
        }
        // Reached when no challenge applies. For example, an MFA-enabled account with a fresh
        // verification is Approved, and an account with a stale verification in a community
        // without the requirement is Denied.
        return if (isMFAFresh) MfaState.Approved else MfaState.Denied
    }

    /**
     * Data class equality lets distinctUntilChanged in serviceQuery suppress repeated identical
     * queries.
     */
    data class ServiceQuery(
            var authenticationState: AuthenticationState = AuthenticationState.Initial,
            var communityEntity: String? = null
    )

    fun cancelSignup() {
        // First get the id of whatever request this account has
        // Then delete that signup request
        // Then logout
        viewModelScope.launch(viewModelScope.coroutineContext) {
            // A missing account ends here and a missing signup request throws, so neither the
            // delete nor the logout runs.
            val account = accountRepository.fetchAccount() ?: return@launch
            // The signup request is read from the freshly fetched account, not from the cached
            // account flow.
            val signupRequestId = account.signupRequest!!.id
            signUpRepository.deleteSignupRequest(signupRequestId)
            // logout launches its own coroutine, so this call returns before the logout steps have
            // finished.
            logout()
        }
    }

    fun logout() {
        viewModelScope.launch(viewModelScope.coroutineContext) {
            // Runs in sequence. A failed chat disconnect is caught, so clearing auth state, the
            // account and the MFA time still follow. Clearing auth state makes authState emit
            // LoggedOut.
            deviceTokenManager.unRegisterDeviceToken()
            runCatching { chatClient.disconnect(true).await() }
            authRepository.clearAuthState()
            accountRepository.removeAccount()
            mfaRepository.clearLastVerificationTime()
        }
    }

    fun markWelcomeSeen() {
        viewModelScope.launch { accountRepository.markWelcomeSeen() }
    }

    fun migrateName(
            firstName: String,
            lastName: String,
            emailVisible: Boolean,
            phoneVisible: Boolean
    ) = liveData(viewModelScope.coroutineContext) {
        // Emits loading first, then exactly one success or error. Any failure, network or not, is
        // reported as NETWORK_ERROR.
        emit(Resource.loadingResource(Unit))
        try {
            accountRepository.editAccount(
                    mapOf(
                            "first_name" to firstName,
                            "last_name" to lastName,
                            "privacy" to
                                    listOf(
                                            mapOf(
                                                    "field" to "email",
                                                    "is_hidden" to !emailVisible
                                            ),
                                            mapOf(
                                                    "field" to "phone",
                                                    "is_hidden" to !phoneVisible
                                            )
                                    )
                    )
            )
            emit(Resource.successResource(Unit))
        } catch (e: Throwable) {
            emit(Resource.errorResource(ApiError(Resource.ErrorType.NETWORK_ERROR, null), null))
        }
    }

    /**
     * Marks the app as started; a logged-out state then reports being on the landing page.
     */
    fun markStarted() {
        started.value = true
    }

    /**
     * The result is a LiveData that starts the work only once it is observed, like migrateName,
     * and reports loading and then success or error.
     */
    fun switchCompany(company: String) = liveData(viewModelScope.coroutineContext) {
        emit(Resource.loadingResource(Unit))
        try {
            accountRepository.selectActiveCompany(company)
            emit(Resource.successResource(Unit))
        } catch (e: Throwable) {
            emit(Resource.errorResource(ApiError(Resource.ErrorType.NETWORK_ERROR, null), null))
        }
    }

    fun switchEnvironment(environment: com.ixretec.ixretec.api.model.Environment) {
        viewModelScope.launch(viewModelScope.coroutineContext) {
            // Reads the current state once; outside LoggedIn the request is ignored.
            val auth = authState.value

            // Compares by reference, so an equal but separate Environment instance still triggers
            // a switch.
            if (auth is LoggedIn && auth.activeState.environment !== environment) {
                accountRepository.switchEnvironment(environment)
            }
        }
    }

    fun updateLastSeenWrongBrandDialog() {
        viewModelScope.launch {
            // Storing the current time feeds wrongBrandNoticeTime, which hides wrongBrand for the
            // next day.
            dataStore.updateData {
                it.copy(wrongBrandNoticeTime = System.currentTimeMillis())
            }
        }
    }

    fun verifyMultiFactor() {
        viewModelScope.launch {
            // The verification time is updated only if the account refresh returns without
            // throwing. The new time makes MFA fresh, so authState can leave the challenge.
            accountRepository.refreshAccount()
            mfaRepository.updateLastVerificationTime()
        }
    }
}
