/*
 * Serves request forms, submissions and replies by combining Room DAOs with the Retrofit
 * RequestFormsApi. Paged lists are always read from the database, while the remote mediators
 * (RequestSubmissionsFetcher, SubmissionRepliesBoundary) fill it from the network as the user
 * scrolls. One-shot operations call the API, then write the result to the DAO or re-fetch the
 * submission through refreshSubmission, and wrap the outcome in a Resource. LiveData operations
 * build a NetworkBoundResource or NetworkResource and run their database writes on the disk IO
 * executor from AppExecutors.
 */
package repositories

import androidx.lifecycle.LiveData
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import app.messages.AccountDao
import app.messages.ReplyDao
import app.di.AppExecutors
import com.ixretec.ixretec.api.model.CreateReply
import com.ixretec.ixretec.api.model.CreateRequestSubmission
import com.ixretec.ixretec.api.model.Reply
import com.ixretec.ixretec.api.model.RequestForm
import com.ixretec.ixretec.api.model.RequestSubmission
import com.ixretec.ixretec.api.model.UpdateWorkflowStatus
import com.ixretec.ixretec.api.services.RequestFormsApi
import com.ixretec.ixretec.api.utils.ApiError
import com.ixretec.ixretec.api.utils.ApiResponse
import com.ixretec.ixretec.db.IxretecDatabase
import network.NetworkBoundResource
import network.NetworkResource
import com.ixretec.ixretec.mvp.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import retrofit2.Call
import javax.inject.Inject

/**
 * Collaborators are injected; the database is used both directly through its DAO getters and
 * through the separately injected DAOs.
 */
class RequestFormsRepository @Inject constructor(
    private val accountDao: AccountDao,
    private val repliesDao: ReplyDao,
    private val requestFormsApi: RequestFormsApi,
    private val db: IxretecDatabase,
    private val appExecutors: AppExecutors
) {
    /**
     * Taken once from the database and shared by every submission and form query below.
     */
    private val submissionDao = db.requestFormsDao()

    @OptIn(ExperimentalPagingApi::class)
    fun getPagedSubmissions(serviceId: String, categoryId: String?): Flow<PagingData<RequestSubmission>> {

        // A prefetch distance equal to the page size asks for the next page once the user is
        // within one full page of the loaded end.
        val config = PagingConfig(
            pageSize = 20,
            prefetchDistance = 20,
            enablePlaceholders = false
        )
        // Paging calls this factory again after each invalidation, so it must return a new
        // PagingSource every time; the DAO receives only whether a category filter is present, not
        // the category id itself.
        val factory: () -> PagingSource<Int, RequestSubmission> = {
            submissionDao.pagingSubmissions(serviceId, categoryId != null)
        }

        // The category id itself goes to the fetcher, which loads pages from the API into the
        // database that the factory above reads.
        val fetcher = RequestSubmissionsFetcher(
            serviceId,
            requestFormsApi,
            categoryId,
            db,
            5
        )

        return Pager(
            config = config,
            pagingSourceFactory = factory,
            remoteMediator = fetcher
        ).flow
    }

    /**
     * Observes one form from the database only, with no network call.
     */
    fun getForm(id: String) = submissionDao.observeForm(id)

    /**
     * Database-only paging with no mediator, so it shows only submissions already stored for the
     * service.
     */
    fun getSubmissions(serviceId: String): Flow<PagingData<RequestSubmission>> = Pager(
        config = PagingConfig(pageSize = 5, enablePlaceholders = false),
        pagingSourceFactory = { submissionDao.pagingSubmissionsForService(serviceId) }).flow


    /**
     * Loads the cached forms first and decides on a network fetch through shouldFetch.
     */
    fun getForms(serviceId: String, forceRetrieve: Boolean): LiveData<Resource<List<RequestForm>>>{
        return object: NetworkBoundResource<List<RequestForm>, List<RequestForm>>(appExecutors){
            override fun createCall(): Call<List<RequestForm>> {
               // Asks the API to include permissions with each form.
               return requestFormsApi.getForms(serviceId, "permissions")
            }

            override fun loadFromDb(): LiveData<List<RequestForm>> {
               return submissionDao.observeForms(serviceId)
            }

            override fun saveCallResult(items: List<RequestForm>) {
                // Replaces the stored forms for this service with the server list.
                submissionDao.replaceForms(items, serviceId)
            }

            override fun shouldFetch(data: List<RequestForm>?): Boolean {
                // Fetches when nothing is cached or the caller forces it; for example, a non-empty
                // cache with forceRetrieve false is shown without a call.
                return data.isNullOrEmpty() || forceRetrieve
            }
        }.asLiveData()
    }

    @OptIn(ExperimentalPagingApi::class)
    fun searchPagedSubmissions(serviceId: String, categoryId: String?): Flow<PagingData<RequestSubmission>> {
        // The same limit goes to the PagingSource and the fetcher so both work on the same number
        // of rows.
        val dbLimit = 5
        val config = PagingConfig(
            pageSize = 20,
            enablePlaceholders = false
        )
        val factory: () -> PagingSource<Int, RequestSubmission> = {
            submissionDao.pagingSubmissionsWithLimit(serviceId, categoryId != null, dbLimit)
        }

        val fetcher = RequestSubmissionsFetcher(
            serviceId,
            requestFormsApi,
            categoryId,
            db,
            dbLimit
        )

        return Pager(
            config = config,
            pagingSourceFactory = factory,
            remoteMediator = fetcher
        ).flow
    }

    @OptIn(ExperimentalPagingApi::class)
    fun getReplies(submissionId: String): Flow<PagingData<Reply>> {
        var factory: () -> PagingSource<Int, Reply> = {
            db.replyDao().pagedRepliesAll(submissionId ,false)
        }

        // A prefetch distance of 0 is accepted here only because placeholders are enabled; Paging
        // rejects that pairing when placeholders are off.
        val config = PagingConfig(
            pageSize = 10 ,
            prefetchDistance = 0,
            enablePlaceholders = true,
            initialLoadSize = 10
        )

        // Loads reply pages from the API into the database that the factory above pages from.
        val mediator = SubmissionRepliesBoundary(submissionId, requestFormsApi, db)

        return Pager(
            config = config,
            pagingSourceFactory = factory,
            remoteMediator = mediator
        ).flow
    }

    /**
     * A submission with no stored service id is fetched from the server once before observation
     * starts.
     */
    fun getSubmission(id: String): Flow<RequestSubmission?> = flow {
        if(submissionDao.findServiceIdForSubmission(id) == null){
            refreshSubmission(id)
        }

        // The Resource from refreshSubmission is not checked, so after a failed fetch the flow
        // still follows the database row.
        @Suppress("DeferredResultUnused")
        emitAll(submissionDao.observeSubmission(id))
    }

    /**
     * One-shot version of getSubmission that returns a single database read instead of a stream.
     */
    suspend fun getSubmissionSuspend(id: String): RequestSubmission?{
        if(submissionDao.findServiceIdForSubmission(id) == null){
            refreshSubmission(id)
        }
        return submissionDao.getSubmission(id)
    }

    /**
     * Database-only paging over all stored submissions for the service, with no mediator.
     */
    fun getServiceSubmissions(serviceId: String): Flow<PagingData<RequestSubmission>> = Pager(
        config = PagingConfig(pageSize = 5, enablePlaceholders = false),
        pagingSourceFactory = { submissionDao.pagingAllSubmissions(serviceId) }).flow

    /**
     * Fetches one submission with its answers, approval flow and permissions, stores it and
     * returns it as a Resource; every failure becomes an error Resource instead of an exception.
     */
    suspend fun refreshSubmission(id: String): Resource<RequestSubmission>{
        return try {
            val response = requestFormsApi.getSubmission(id,
                "submission_answers,approval_flow,permissions")

            if(response.isSuccessful){
                val myAccount = accountDao.getMyAccount()
                // A successful response with no body throws here, and the catch below turns that
                // into an error Resource.
                val unWrappedRes = response.body()!!.apply {
                    isMySubmission = false
                }
                submissionDao.upsertSubmission(unWrappedRes)
                // the submission is also stored as the user's own when it belongs to the active company
                if(unWrappedRes.company.id == myAccount?.activeCompany){
                    submissionDao.upsertSubmission(unWrappedRes.copy().apply {
                        isMySubmission = true
                    })
                }
                Resource.successResource(unWrappedRes)
            }else{
                val err = ApiResponse(null, response).error
                // When no error can be parsed from the response, a NETWORK_ERROR with no detail is
                // reported instead.
                Resource.errorResource(err?: ApiError(Resource.ErrorType.NETWORK_ERROR, null), null)
            }
        }catch (thr: Throwable){
            // Exceptions such as IO failures are turned into an error Resource, again defaulting
            // to NETWORK_ERROR.
            val err = ApiResponse<RequestSubmission>(thr).error?: ApiError(Resource.ErrorType.NETWORK_ERROR, null)
            Resource.errorResource(err, null)
        }
    }

    fun saveReply(submissionId: String, reply: CreateReply): LiveData<Resource<Reply>> = object: NetworkResource<Reply>(){
        override fun createCall(): Call<Reply> = requestFormsApi.saveReply(submissionId, reply, "permissions")

        // The reply is stored on the disk IO executor with its ownerId set to the submission,
        // which ties it to that submission's stored replies.
        override fun onSuccess(serverData: Reply?) {
            super.onSuccess(serverData)
            if(serverData != null) {
                appExecutors.diskIO().execute {
                    serverData.ownerId = submissionId
                    db.replyDao().insertVararg(serverData)
                }
            }
        }
    }.asLiveData()

    /**
     * On success the caller gets the re-fetched submission from refreshSubmission, not the body of
     * the status call.
     */
    suspend fun updateWorkflowStatus(submissionId: String, statusRequest: UpdateWorkflowStatus): Resource<RequestSubmission>{
        return try {
            val response = requestFormsApi.updateSubmissionStatus(
                submissionId = submissionId,
                statusRequest = statusRequest
            )
            if(response.isSuccessful){
                refreshSubmission(submissionId)
            }else{
                Resource.errorResource(ApiResponse(null, response).error!!, null)
            }
        }catch (thr: Throwable){
            Resource.errorResource(ApiResponse<RequestSubmission>(thr).error!!, null)
        }
    }

    suspend fun createSubmission(
        formId: String,
        createRequestSubmission: CreateRequestSubmission
    ): Resource<RequestSubmission>{
        return try {
            val response = requestFormsApi.createSubmission(
                formId,
                createRequestSubmission
            )
            when(!response.isSuccessful){
                true -> Resource.errorResource(ApiResponse(null, response).error!!, null)
                else -> {
                    // A submission created by this user is marked as theirs before it is inserted.
                    val unwrappedSub = response.body()!!
                    unwrappedSub.isMySubmission = true
                    submissionDao.insertSubmission(unwrappedSub)
                    Resource.successResource(unwrappedSub)
                }
            }
        }catch (thr: Throwable){
            Resource.errorResource(ApiResponse<RequestSubmission>(thr).error!!, null)
        }
    }

    suspend fun editSubmission(
        submissionId: String,
        createRequestSubmission: CreateRequestSubmission
    ): Resource<RequestSubmission>{
        return try {
            val response = requestFormsApi.editSubmission(
                submissionId,
                createRequestSubmission
            )
            // A successful edit is followed by a fresh fetch, so the stored copy matches the
            // server.
            when(!response.isSuccessful){
                true -> Resource.errorResource(ApiResponse(null, response).error!!, null)
                else -> refreshSubmission(submissionId)
            }
        }catch (thr: Throwable){
            Resource.errorResource(ApiResponse<RequestSubmission>(thr).error!!, null)
        }
    }

    fun deleteReply(
        submissionId: String,
        replyId: String
    ): LiveData<Resource<Void>> {
        return object: NetworkResource<Void>(){
            override fun createCall(): Call<Void> {
                return requestFormsApi.deleteReply(
                    submissionId,
                    replyId
                )
            }

            /**
             * After the server deletes the reply, the local row is removed on the disk IO executor
             * so stored reply lists no longer show it.
             */
            override fun onSuccess(response: Void?) {
                super.onSuccess(response)
                appExecutors.diskIO().execute {
                    repliesDao.deleteReplyChild(submissionId, replyId)
                }
            }
        }.asLiveData()
    }

}
