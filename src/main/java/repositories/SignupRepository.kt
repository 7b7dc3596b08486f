/*
 * Wraps the signup API and the local signup request table. Email confirmation and editing are
 * one-shot NetworkResource requests exposed as LiveData, and open requests go through a
 * NetworkBoundResource that writes the server list into the DAO. Deletion, roles and
 * single-request lookup are suspend calls that return raw results.
 */
package repositories

import androidx.lifecycle.LiveData
import com.ixretec.ixretec.api.model.EditSignupRequest
import com.ixretec.ixretec.api.model.EmailConfirmToken
import com.ixretec.ixretec.api.model.Role
import com.ixretec.ixretec.api.model.SignupRequest
import com.ixretec.ixretec.api.services.SignupApi
import com.ixretec.ixretec.mvp.Resource
import app.messages.SignupRequestDao
import app.di.AppExecutors
import network.NetworkBoundResource
import network.NetworkResource
import retrofit2.Call
import retrofit2.Response
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SignupRepository @Inject constructor(
    private val signupApi: SignupApi,
    private val signupDao: SignupRequestDao,
    private val appExecutors: AppExecutors
) {
    fun resendConfirmation(): LiveData<Resource<Void?>> {
        return object : NetworkResource<Void?>() {
            override fun createCall(): Call<Void?> {
                return signupApi.resendEmailConfirmation()
            }
        }.asLiveData()
    }

    fun confirmEmail(token: EmailConfirmToken): LiveData<Resource<Void?>> {
        return object : NetworkResource<Void?>() {
            override fun createCall(): Call<Void?> {
                return signupApi.confirmEmailToken(token)
            }
        }.asLiveData()
    }

    suspend fun deleteSignupRequest(reqId: String): Response<Void> {
        return signupApi.deleteSignupRequest(reqId)
    }

    fun editSignupRequest(
        originalSignupRequest: SignupRequest,
        editedSignupRequest: EditSignupRequest
    ): LiveData<Resource<Void>> {
        return object : NetworkResource<Void>() {
            override fun createCall(): Call<Void> {
                return signupApi.editSignupRequest(
                    originalSignupRequest.id,
                    editedSignupRequest
                )
            }

            /**
             * Calls super first to keep the base success handling, then runs the DAO insert of
             * originalSignupRequest on the disk IO executor rather than inline.
             */
            override fun onSuccess(item: Void?) {
                super.onSuccess(item)
                appExecutors.diskIO().execute {
                    signupDao.insert(originalSignupRequest)
                }

            }
        }.asLiveData()
    }

    fun loadOpenSignupRequests(id: String, reload: Boolean): LiveData<Resource<List<SignupRequest>>> {
        return object : NetworkBoundResource<List<SignupRequest>, List<SignupRequest>>(
            appExecutors
        ){
            override fun shouldFetch(data: List<SignupRequest>?): Boolean {
                // An empty or missing local list, or reload, triggers the call for id.
                return data.isNullOrEmpty() || reload
            }

            override fun loadFromDb(): LiveData<List<SignupRequest>> {
                return signupDao.observeSignupRequests()
            }

            override fun createCall(): Call<List<SignupRequest>> {
                return signupApi.getOpenSignupRequests(id, "account.contact")
            }

            override fun saveCallResult(item: List<SignupRequest>) {
                // The DAO gets the full response through replaceAll, and loadFromDb observes all
                // signup requests with no id filter.
                signupDao.replaceAll(item)
            }

        }.asLiveData()
    }

    suspend fun getRoles(communityId: String): List<Role> {
        // Reads straight from the API with the flag true; nothing is cached here.
        return signupApi.getRoles(communityId, true)
    }

    suspend fun getSignupRequest(id: String): SignupRequest {
        // The !! throws NullPointerException when no request with this id is stored locally; the
        // network is never consulted.
        return signupDao.getSignupRequest(id)!!
    }

}
