/*
 * Keeps the signed-in account and its company/community environments in the local Room database in
 * step with the account API, and exposes them as flows and LiveData. Every read side comes from
 * DAO observers, so consumers only see new data once updateAccount has written it. updateAccount
 * is the central write path: it takes or fetches the account, fetches the environments, marks one
 * of them active, and stores both together. switchEnvironment and selectActiveCompany go through
 * the API when the company changes; a community change within the same company only rewrites the
 * stored environment. The chosen community id is persisted in the UserPreferences DataStore.
 */
package repositories

import androidx.datastore.core.DataStore
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.room.withTransaction
import app.messages.AccountDao
import app.messages.EnvironmentEventDao
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.AppLinks
import com.ixretec.ixretec.api.model.Brand
import com.ixretec.ixretec.api.model.CommunityEntity
import com.ixretec.ixretec.api.model.CommunityMetaData
import com.ixretec.ixretec.api.model.Environment
import com.ixretec.ixretec.api.model.FullCompany
import com.ixretec.ixretec.api.model.LocaleSettings
import com.ixretec.ixretec.api.model.SwitchActiveCompany
import com.ixretec.ixretec.api.model.VerifyCredentials
import com.ixretec.ixretec.api.model.VerifyResult
import com.ixretec.ixretec.api.model.Welcome
import com.ixretec.ixretec.api.services.AccountApi
import com.ixretec.ixretec.db.IxretecDatabase
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.storage.UserPreferences
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapLatest
import network.NetworkResource
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AccountRepository @Inject constructor(
    private val accountApi: AccountApi,
    private val accountDao: AccountDao,
    private val environmentDao: EnvironmentEventDao,
    private val dataStore: DataStore<UserPreferences>,
    private val database: IxretecDatabase
) {
    /**
     * Repeated emissions of an equal account are dropped, so collectors react only to real
     * changes.
     */
    val accountFlow = accountDao.observeAccountValue().distinctUntilChanged()
    private val accountLiveData = accountDao.observeAccount().distinctUntilChanged()

    companion object {
        // Id given to every community that createDefaultCommunity builds; updateAccount compares
        // it with the stored activeCommunityId like any other community id.
        private val DEFAULT_COMMUNITY_ID = "11"

        fun getDefaultCommunityId(): String {
            return DEFAULT_COMMUNITY_ID
        }

        // Builds a community from the company for environments the API returns without one, with
        // fixed metadata: launched status, no MFA, EUR locale.
        fun createDefaultCommunity(company: FullCompany) = CommunityEntity(company).apply {
            id = getDefaultCommunityId()
            communityMetaData = CommunityMetaData(
                slug = "none",
                status = CommunityMetaData.CommunityStatus.LAUNCHED,
                brand = Brand("1", "Acme", "www", null, null, AppLinks(null)),
                storebanOnly = false,
                isMfaRequired = false,
                localeSettings = LocaleSettings("EUR")
            )
        }
    }

    /**
     * distinctUntilChanged runs before the mapping, so an equal environment row is not mapped
     * again; mapLatest drops a pending transform when a newer environment arrives.
     */
    private val companyFlow: Flow<FullCompany?> =
        environmentDao.observeCurrentEnvironment()
            .distinctUntilChanged()
            .mapLatest { environment ->
                environment?.company
            }

    val environmentsFlow = environmentDao.observeEnvironmentList()

    private val communityFlow: Flow<CommunityEntity?> =
        environmentDao.observeCurrentEnvironment().distinctUntilChanged()
            .mapLatest { env -> env?.community }
    private val communityLiveData = communityFlow.asLiveData()

    /**
     * Emits null while no account row exists, and a new value whenever either the account or the
     * current environment changes; the environment inside may be null.
     */
    val activeStateFlow =
        combine(
            accountDao.observeAccountValue(),
            environmentDao
                .observeCurrentEnvironment()
        ) { account, env ->
            account?.let { ActiveEnvironment(it, env) }
        }.distinctUntilChanged()

    val activeCommunityFlow: Flow<CommunityEntity?>
        get() = communityFlow

    val activeCompanyFlow: Flow<FullCompany?>
        get() = companyFlow

    /**
     * Does nothing when there is no local account. An unsuccessful HTTP response is turned into an
     * HttpException so that it is logged to Crashlytics and rethrown like a network error. The
     * local account row is not refreshed here.
     */
    suspend fun editAccount(fields : Map<String, Any>) {
        accountDao.getMyAccount()?.let {
            try {
                accountApi
                    .editAccount(it.id, fields).also { r -> if (!r.isSuccessful) throw HttpException(r) }
            } catch (exception: Exception) {
                FirebaseCrashlytics.getInstance().log("Exception editAccount")
                FirebaseCrashlytics.getInstance().recordException(exception)
                throw exception
            }
        }
    }

    suspend fun fetchAccount(): Account? {
       return accountDao.getMyAccount()
    }

    /**
     * Suspends until the community flow emits, then returns the current environment's community or
     * null.
     */
    suspend fun fetchActiveCommunity() = communityFlow.first()

    fun observeCommunity(communityId: String) : Flow<CommunityEntity?> = environmentDao.observeCommunityById(communityId)

    suspend fun fetchWelcome(): Response<Welcome> {
        return accountApi.getWelcome()
    }

    suspend fun refreshAccount() {
        updateAccount()
    }

    /**
     * Any failure, including cancellation, is swallowed, so callers never see an error from this
     * call.
     */
    suspend fun markWelcomeSeen() {
        try {
            accountApi.markWelcomeSeen()
        } catch (ignore : Throwable) {}
    }

    /**
     * Clears every table in the database, not only the account.
     */
    suspend fun removeAccount() {
        database.withTransaction {
            database.clearAllTables()
        }
    }

    /**
     * The switch response body is handed to updateAccount as the new account; when that body is
     * null, updateAccount fetches the account from the API itself.
     */
    suspend fun selectActiveCompany(id: String, communityId: String? = null) {
        accountApi.switchActiveCompany(SwitchActiveCompany(id))
            .apply {
                updateAccount(body(), communityId)
            }
    }

    fun verifyCredentials(verifyCredentials: VerifyCredentials): LiveData<Resource<VerifyResult>> {
        return object : NetworkResource<VerifyResult>() {
            override fun createCall(): Call<VerifyResult> {
                return accountApi
                    .verifyCredentials(verifyCredentials)
            }

        }.asLiveData()
    }

    suspend fun switchEnvironment(newEnvironment: Environment) {
        // Takes one snapshot of the current environment; a null means none is stored yet.
        val currentEnvironment = environmentDao.observeCurrentEnvironment().first()

        if (currentEnvironment == newEnvironment) {
            return
        }

        // With no current environment this is always true, so the first switch goes through the
        // API.
        val companyChanged = newEnvironment.companyId != currentEnvironment?.companyId

        // A company change must reach the server so the active company and environment list are
        // reloaded with the requested community; otherwise only the local rows are swapped.
        if (companyChanged) {
            selectActiveCompany(newEnvironment.companyId, newEnvironment.communityId)
        } else {
            environmentDao.updateEnvironment(currentEnvironment, newEnvironment)
        }
    }

    /**
     * Returns null without touching the database when no account is passed and the API returns no
     * body; otherwise returns the account it stored.
     */
    suspend fun updateAccount(updatedAccount: Account? = null, communityId: String? = null): Account? {
        val accountData =
            updatedAccount ?: accountApi.getMyAccount("contact,privacy,roles,permissions").body() ?: return null
        val response = accountApi.getEnvironments(
            "community.address,community.covers,community.community_meta_data,community.community_meta_data.brand,company.address"
        )

        // An explicit communityId takes priority over the one saved in preferences.
        val currentCommunityId = communityId ?: dataStore.data.first().activeCommunityId
        val data = response.body()!!
        val listValues = ArrayList<Environment>()
        var hasDefault = false

        data.forEach {
            val community = it.community ?: createDefaultCommunity(it.company)
            val company = it.company

            // For example, with activeCompany "5" and currentCommunityId "11", a company-5
            // environment without a community gets id "11" from createDefaultCommunity and is
            // selected.
            val selected =
                company.id == accountData.activeCompany && community.id == currentCommunityId
            hasDefault = hasDefault || selected
            listValues.add(
                Environment(
                    it.id,
                    community.id,
                    company.id,
                    community,
                    company,
                    selected
                )
            )
        }
        // Nothing matched the active community: select the environment of the active company instead
        if (!hasDefault && listValues.size > 0) {
            // The first environment of the active company becomes active, and its community id is
            // saved so the next refresh matches it directly.
            val elementPosition = listValues.indexOfFirst { it.companyId == accountData.activeCompany }
            listValues[elementPosition] = listValues[elementPosition].copy(isActive = true)
            dataStore.updateData { preferences ->
                preferences.copy(activeCommunityId = listValues[elementPosition].communityId)
            }
        }

        // Account and environments are written in one transaction, so observers never combine the
        // new account with the old environment list.
        database.withTransaction {
            accountDao.insertAccount(accountData)
            environmentDao.replaceEnvironments(listValues)
        }
        return accountData
    }
}
