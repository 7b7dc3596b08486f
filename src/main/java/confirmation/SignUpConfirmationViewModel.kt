/*
 * Drives the sign-up email confirmation screen. Token confirmation and resend requests go to the
 * sign-up repository. The account's signup request is exposed as LiveData derived from the account
 * repository's flow. The last token passed to confirmEmail is remembered so isTokenSubmitted can
 * tell a repeated token from a new one. updateAccountAfterConfirm asks the account repository for
 * a background refresh.
 */
package confirmation

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.EmailConfirmToken
import com.ixretec.ixretec.api.model.SignupRequest
import com.ixretec.ixretec.mvp.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import repositories.AccountRepository
import repositories.SignupRepository

@HiltViewModel
class SignUpConfirmationViewModel @Inject constructor(
    private val accountRepository: AccountRepository,
    private val signUpRepository: SignupRepository
) : ViewModel() {
    private val accountFlow: Flow<Account?> = accountRepository.accountFlow

    /**
     * Each account becomes its signupRequest, and distinctUntilChanged drops repeats.
     * filterNotNull then keeps a null account or null request from ever reaching observers. The
     * LiveData collects in viewModelScope's context while it has active observers.
     */
    private val signupRequestState = SignupRequestFlow(accountFlow)
        .distinctUntilChanged()
        .filterNotNull()
        .asLiveData(viewModelScope.coroutineContext)

    private var submittedToken: String? = null

    fun confirmEmail(token: String): LiveData<Resource<Void?>> {
        // The token is recorded before the request starts, so isTokenSubmitted returns true for it
        // even if the call later fails.
        submittedToken = token
        return signUpRepository.confirmEmail(EmailConfirmToken(token))
    }

    /** Whether this token was sent already; another link's token is sent in its turn. */
    fun isTokenSubmitted(token: String): Boolean {
        return token == submittedToken
    }

    fun getSignupRequestState(): LiveData<SignupRequest> {
        return signupRequestState
    }

    fun resendConfirmation(): LiveData<Resource<Void?>> {
        return signUpRepository.resendConfirmation()
    }

    fun updateAccountAfterConfirm() {
        viewModelScope.launch {
            // Any Exception from the refresh is swallowed. The launch ends when viewModelScope is
            // cancelled.
            try {
                accountRepository.refreshAccount()
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Maps the flow by hand: each upstream Account becomes its signupRequest, and a null account
     * becomes null.
     */
    private class SignupRequestFlow(private val flow: Flow<Account?>) : Flow<SignupRequest?> {

        override suspend fun collect(collector: FlowCollector<SignupRequest?>) {
            flow.collect(SignupRequestCollector(collector))
        }

        private class SignupRequestCollector(
            private val collector: FlowCollector<SignupRequest?>
        ) : FlowCollector<Account?> {
            override suspend fun emit(value: Account?) {
                collector.emit(value?.signupRequest)
            }
        }
    }
}
