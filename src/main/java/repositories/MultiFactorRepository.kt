/*
 * Wraps the multi-factor API calls (listing factors, enrolling TOTP, creating challenges,
 * verifying codes) in networkResource flows. It also stores a last-verification timestamp in
 * DataStore preferences. isVerificationFresh reads that timestamp, updateLastVerificationTime sets
 * it and clearLastVerificationTime resets it.
 */
package repositories

import androidx.datastore.core.DataStore
import com.ixretec.ixretec.api.model.AuthChallenge
import com.ixretec.ixretec.api.model.AuthFactor
import com.ixretec.ixretec.api.model.AuthFactorEnrollment
import com.ixretec.ixretec.api.model.CreateChallenge
import com.ixretec.ixretec.api.model.CreateFactor
import com.ixretec.ixretec.api.model.FactorType
import com.ixretec.ixretec.api.model.VerifyAuthFactor
import com.ixretec.ixretec.api.services.MultiFactorApi
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.networkResource
import com.ixretec.ixretec.storage.UserPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import javax.inject.Inject
import javax.inject.Named
import kotlin.time.Duration.Companion.days

class MultiFactorRepository @Inject constructor(
    private val mfaApi: MultiFactorApi,
    @Named("brandId") private val brandId: String,
    private val dataStore: DataStore<UserPreferences>
) {

    suspend fun getFactors(): Flow<Resource<List<AuthFactor>>> {
        return networkResource { mfaApi.getFactors() }
    }

    /**
     * Enrolment always requests the TOTP type and sends the injected brandId with it.
     */
    suspend fun createTOTPFactor(): Flow<Resource<AuthFactorEnrollment>> {

        return networkResource {
            mfaApi.createFactor(CreateFactor(FactorType.TOTP, brandId))
        }
    }

    /**
     * The challenge is addressed by factor.id, and channel is passed through unchanged.
     */
    suspend fun createChallenge(factor: AuthFactor, channel: String): Flow<Resource<AuthChallenge>> {

        return networkResource {
            mfaApi.createChallenge(factor.id, CreateChallenge(channel))
        }
    }

    suspend fun verifyAuthFactor(factorId: String, code: String): Flow<Resource<AuthFactor>> {
        return networkResource {
            mfaApi.verifyFactor(factorId, VerifyAuthFactor(code))
        }
    }

    val lastVerificationTime: Flow<Long>
        get() = dataStore.data.map { it.mfaLastVerificationTime }

    /**
     * The current time is read only when preferences emit, so the result does not turn false as
     * time passes until new data arrives. After a clear the stored time is 0, so the gap exceeds
     * 30 days (2,592,000,000 ms) and this yields false.
     */
    val isVerificationFresh: Flow<Boolean>
        get() = lastVerificationTime.map { lastTime ->
            val currentTime = System.currentTimeMillis()
            //Check if 30days is within range
            (currentTime - lastTime) < 30.days.inWholeMilliseconds
        }

    suspend fun updateLastVerificationTime() {
        // updateData makes the copy-and-write one atomic step, so other preference fields are
        // kept.
        dataStore.updateData { it.copy(mfaLastVerificationTime = System.currentTimeMillis()) }
    }

    suspend fun clearLastVerificationTime() {
        dataStore.updateData { it.copy(mfaLastVerificationTime = 0L) }
    }

    companion object
}
