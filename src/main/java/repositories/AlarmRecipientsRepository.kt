/*
 * Keeps a local table of alarm recipient companies in step with the alarm API. Personal rows (flag
 * personal) come from getAlarmRecipients, and community rows (flag default) come from the
 * community default endpoint. Reads are DAO streams, and single-row writes run on the disk IO
 * executor. The two nested NetworkBoundResource subclasses store fetched lists in saveCallResult,
 * while addRecipients and removeRecipients only call the server.
 */
package repositories

import androidx.lifecycle.LiveData
import app.di.AppExecutors
import app.messages.AlarmRecipientCompanyDao
import network.NetworkBoundResource
import network.NetworkResource
import com.ixretec.ixretec.api.model.AlarmRecipientCompany
import com.ixretec.ixretec.api.model.Company
import com.ixretec.ixretec.api.model.Recipients
import com.ixretec.ixretec.api.services.AlarmApi
import com.ixretec.ixretec.mvp.Resource
import kotlinx.coroutines.flow.Flow
import retrofit2.Call
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AlarmRecipientsRepository @Inject constructor(
    private val appExecutors: AppExecutors,
    private val alarmApi: AlarmApi,
    private val recipientsDao: AlarmRecipientCompanyDao
) {


    /**
     * The insert runs on the disk IO executor, so the row may not be stored yet when this returns.
     */
    internal fun addPersonalRecipient(company: Company) {
        val recipient = AlarmRecipientCompany(company)
        recipient.personal = true

        appExecutors.diskIO().execute {
            recipientsDao.insertCompany(recipient)
        }
    }

    /**
     * Each read calls observeCompanies again; no stream is cached here.
     */
    internal val recipients: LiveData<List<AlarmRecipientCompany>>
        get() = recipientsDao.observeCompanies()


    /**
     * Builds a fresh fetch per call, so the reload flag applies only to this request.
     */
    fun getCommunityRecipients(communityId: String, reload: Boolean): LiveData<Resource<List<AlarmRecipientCompany>>> {
        return CommunityRecipientsFetch(reload, this, communityId, appExecutors).asLiveData()
    }

    fun loadRecipients(reload: Boolean): LiveData<Resource<List<AlarmRecipientCompany>>> {
        return RecipientsFetch(reload, this, appExecutors).asLiveData()
    }


    val recipientCount: Flow<Int>
        get() = recipientsDao.countCompanies()


    //removes either a personal or a default recipient
    fun addDefaultRecipient(company: Company) {
        // Only the id of this row is used: the DAO deletes by recipient.id on the disk IO
        // executor, whatever flags the stored row has.
        val recipient = AlarmRecipientCompany(company)
        recipient.personal = false

        appExecutors.diskIO().execute {
            recipientsDao.deleteCompany(recipient.id)
        }
    }

    //reloads the personal and the community recipients from the server, network errors are ignored
    suspend fun resetParticipants(communityId: String) {
        try {
            // Both requests finish before either result is used, so an IOException from the second
            // discards the first result as well and the table stays unchanged.
            val personalDbRecipient = alarmApi.getAlarmRecipientsSuspend(true, "app_users")
            val defaultDbRecipient = alarmApi.getDefaultAlarmRecipientsSuspend(communityId, include = "app_users")


            // An unsuccessful HTTP status skips its block silently; only IOException is caught,
            // and any other exception reaches the caller.
            if (personalDbRecipient.isSuccessful) {
                val newList = personalDbRecipient.body()!!.map {
                    AlarmRecipientCompany(it).apply {
                        this.personal = true
                    }
                }

                recipientsDao.replaceCompaniesKeepingOrder(newList)
            }


            if (defaultDbRecipient.isSuccessful) {
                val newList = defaultDbRecipient.body()!!.map {
                    AlarmRecipientCompany(it).apply {
                        this.default = true
                    }
                }

                recipientsDao.replaceCompanies(newList)
            }
        } catch (e: IOException) {

        }
    }


    /**
     * No onSuccess is overridden, so the local table is left unchanged here, and in
     * removeRecipients too.
     */
    fun addRecipients(ids: Recipients): LiveData<Resource<Void>> {
        return object : NetworkResource<Void>() {
            override fun createCall(): Call<Void> {
                return alarmApi.addAlarmRecipients(ids)
            }

        }.asLiveData()
    }

    fun removeRecipients(ids: Recipients): LiveData<Resource<Void>> {
        return object : NetworkResource<Void>() {
            override fun createCall(): Call<Void> {
                return alarmApi.removeAlarmRecipients(ids)
            }
        }.asLiveData()
    }

    private class RecipientsFetch(
        private val reload: Boolean,
        private val repository: AlarmRecipientsRepository,
        appExecutors: AppExecutors
    ) : NetworkBoundResource<List<AlarmRecipientCompany>, List<Company>>(appExecutors) {


        override fun createCall(): Call<List<Company>> {
           return repository.alarmApi.getAlarmRecipients(true, "app_users")
        }

        override fun loadFromDb(): LiveData<List<AlarmRecipientCompany>> {
            // The rows are shown with their names, so the whole rows are read, not only their ids.
            return repository.recipientsDao.observeCompanies()
        }

        override fun saveCallResult(item: List<Company>) {
            // Each company becomes a row with personal set; three companies yield three personal
            // rows.
            val recipientCompanies = item.map { AlarmRecipientCompany(it)}.onEach { it.personal = true }
            // With reload the stored list is replaced, keeping order; otherwise the rows are only
            // inserted.
            if (reload)
                repository.recipientsDao.replaceCompaniesKeepingOrder(recipientCompanies)
            else
                repository.recipientsDao.insertCompanies(recipientCompanies)
        }

        /**
         * With reload false and a non-null cached list this gives false; with reload true it
         * always gives true.
         */
        override fun shouldFetch(data: List<AlarmRecipientCompany>?): Boolean {
            return data == null || reload
        }
    }

    /**
     * Same flow as RecipientsFetch but for one community: rows are marked default and read through
     * observeCompanyList.
     */
    private class CommunityRecipientsFetch(
        private val reload: Boolean,
        private val repository: AlarmRecipientsRepository,
        private val communityId: String,
        appExecutors: AppExecutors
    ) : NetworkBoundResource<List<AlarmRecipientCompany>, List<Company>>(appExecutors) {


        override fun createCall(): Call<List<Company>> {
            return repository.alarmApi.getDefaultAlarmRecipients(communityId, include = "app_users")
        }

        override fun loadFromDb(): LiveData<List<AlarmRecipientCompany>> {
            return repository.recipientsDao.observeCompanyList()
        }

        override fun saveCallResult(item: List<Company>) {
            val companies = item.map { company ->
                AlarmRecipientCompany(company).apply {
                    this.default = true
                }
            }

            // Uses plain replaceCompanies rather than the order-keeping variant used for personal
            // rows.
            if (reload)
                repository.recipientsDao.replaceCompanies(companies)
            else
                repository.recipientsDao.insertCompanies(companies)

        }

        override fun shouldFetch(data: List<AlarmRecipientCompany>?): Boolean {
            return data == null || reload
        }
    }


}
