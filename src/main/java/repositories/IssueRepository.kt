/*
 * Sits between the issue reporting API and the local issue DAO. Single-issue and category reads
 * watch the database and fetch from the API when nothing is stored or a refresh is asked for.
 * Writes send one request and, on success, re-fetch the issue and upsert it on the disk executor,
 * so database observers see the change. Paged issue lists come from the API alone when filters are
 * set, and from the database with a remote mediator otherwise.
 */
package repositories

import androidx.lifecycle.LiveData
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.di.AppExecutors
import app.messages.IssueDao
import com.ixretec.ixretec.api.model.AddAttachments
import com.ixretec.ixretec.api.model.AddInternalAttachments
import com.ixretec.ixretec.api.model.EditAssignee
import com.ixretec.ixretec.api.model.EditAssignees
import com.ixretec.ixretec.api.model.File
import com.ixretec.ixretec.api.model.IssueCategory
import com.ixretec.ixretec.api.model.IssueV2
import com.ixretec.ixretec.api.model.IssueV2Request
import com.ixretec.ixretec.api.model.RateIssue
import com.ixretec.ixretec.api.model.RatingState
import com.ixretec.ixretec.api.model.UpdateWorkflowStatus
import com.ixretec.ixretec.api.services.IssueReportingApi
import com.ixretec.ixretec.db.IxretecDatabase
import com.ixretec.ixretec.mvp.Resource
import kotlinx.coroutines.flow.Flow
import network.NetworkBoundResource
import network.NetworkResource
import paging.IssueRemoteMediator
import paging.IssuesPagingSource
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class IssueRepository @Inject constructor(
    private val issueApi: IssueReportingApi,
    private val issueDao: IssueDao,
    private val db: IxretecDatabase,
    private val appExecutors: AppExecutors,
) {
    companion object {
        /**
         * Passed as the second argument of every getIssue call and the third of saveIssue, so each
         * fetched or saved issue is requested with this same value.
         */
        private const val VIEW_PERMISSIONS_KEY = "permissions"
    }

    /**
     * Posts the files, then re-fetches the issue in the background so the stored copy picks up the
     * new attachments; the returned LiveData reports only the post.
     */
    fun addAttachments(issue: IssueV2, files: List<File>): LiveData<Resource<Void>> =
        object : NetworkResource<Void>() {
            override fun onSuccess(response: Void?) {
                super.onSuccess(response)
                refreshIssue(issue.id)
            }

            override fun createCall() =
                issueApi.addAttachments(issue.id, AddAttachments(files))
        }.asLiveData()

    /**
     * Same flow as addAttachments, but through the internal attachments endpoint.
     */
    fun addInternalAttachments(issue: IssueV2, files: List<File>): LiveData<Resource<Void>> =
        object : NetworkResource<Void>() {
            override fun onSuccess(response: Void?) {
                super.onSuccess(response)
                refreshIssue(issue.id)
            }

            override fun createCall() =
                issueApi.addInternalAttachments(issue.id, AddInternalAttachments(files))
        }.asLiveData()

    /**
     * Sends the whole assignee list in one request, then refreshes the stored issue.
     */
    fun editAssignees(issue: IssueV2, files: List<EditAssignee>): LiveData<Resource<Void>> =
        object : NetworkResource<Void>() {
            override fun onSuccess(response: Void?) {
                super.onSuccess(response)
                refreshIssue(issue.id)
            }

            override fun createCall() =
                issueApi.editAssignees(issue.id, EditAssignees(files))
        }.asLiveData()

    fun getIssueCategories(
        communityId: String,
        parentId: String?,
        refresh: Boolean,
    ): LiveData<Resource<List<IssueCategory>>> =
        object : NetworkBoundResource<List<IssueCategory>, List<IssueCategory>>(appExecutors) {
            // Flags each category that is the parent of another in the same response before
            // replacing the stored set. For example, if B has parentId equal to A.id,
            // A.hasChildren becomes true. Children outside the response are not seen, and the list
            // is scanned once per category.
            override fun saveCallResult(categoryList: List<IssueCategory>) {
                categoryList.forEach {
                    it.hasChildren = categoryList.any { cat -> cat.parentId == it.id }
                }
                issueDao.replaceCategories(categoryList)
            }

            override fun shouldFetch(data: List<IssueCategory>?) = data == null || refresh

            // A null parentId watches every stored category; otherwise only the children of that
            // parent.
            override fun loadFromDb() =
                if (parentId == null) issueDao.observeAllCategories() else issueDao.observeCategories(parentId)

            override fun createCall() =
                issueApi.getIssueCategories(communityId)
        }.asLiveData()

    fun getIssue(id: String, refresh: Boolean): LiveData<Resource<IssueV2>> =
        object : NetworkBoundResource<IssueV2, IssueV2>(appExecutors) {
            override fun saveCallResult(item: IssueV2) {
                issueDao.upsertIssue(item)
            }

            override fun shouldFetch(data: IssueV2?): Boolean {
                return data == null || refresh
            }

            override fun createCall() =
                issueApi.getIssue(id, VIEW_PERMISSIONS_KEY)

            override fun loadFromDb(): LiveData<IssueV2?> =
                issueDao.observeIssue(id)
        }.asLiveData()

    /**
     * Blocking variant: execute() runs the request on the calling thread, so callers must be off
     * the main thread. An HTTP error or IOException yields null, other exceptions propagate, and
     * nothing is written to the database.
     */
    fun fetchIssue(id: String): IssueV2? {
        return try {
            val response = issueApi.getIssue(id, VIEW_PERMISSIONS_KEY).execute()
            if (response.isSuccessful) {
                response.body()
            } else {
                null
            }
        } catch (e: IOException) {
            null
        }
    }

    @OptIn(ExperimentalPagingApi::class)
    fun getPagedIssues(query: IssueQuery): Flow<PagingData<IssueV2>> {
        // With these numbers the first load asks for 30 items and later loads for 20. A new page
        // is requested once the reader comes within 20 items of a loaded edge.
        val pageSize = 20
        val config = PagingConfig(
            pageSize = pageSize,
            prefetchDistance = pageSize,
            enablePlaceholders = false,
            initialLoadSize = 30,
        )
        // Filtered queries page straight from the API. Unfiltered ones read from the database
        // while the mediator fills it, keyed only by the myIssues flag.
        return if (query.filters.hasFilters())
            Pager(
                config,
                pagingSourceFactory = {
                    IssuesPagingSource(issueApi, query)
                }
            ).flow
        else
            Pager(
                config = config,
                remoteMediator = IssueRemoteMediator(query, issueApi, db),
                pagingSourceFactory = { issueDao.pagedIssues(query.filters.myIssues) }
            ).flow
    }

    /**
     * Marks the issue SUBMITTING on the disk executor, then builds the rating request; let only
     * orders the two steps and its Unit argument is unused. On success the issue is re-fetched and
     * stored as RATED.
     */
    fun rateIssue(issue: IssueV2, rating: Int): LiveData<Resource<RateIssue>> =
        appExecutors.diskIO().execute { markSubmitting(issue) }.let {
            object : NetworkResource<RateIssue>() {
                override fun onSuccess(response: RateIssue?) {
                    super.onSuccess(response)
                    refreshRatedIssue(issue.id)
                }

                override fun createCall() =
                    issueApi.rateResolvedIssue(issue.id, RateIssue(rating))
            }.asLiveData()
        }

    private fun markSubmitting(issue: IssueV2) {
        // Mutates the caller's issue object as well as the stored row.
        issue.ratingState = RatingState.SUBMITTING
        issueDao.updateIssue(issue)
    }

    fun refreshIssue(id: String) =
        issueApi.getIssue(id, VIEW_PERMISSIONS_KEY).enqueue(object : Callback<IssueV2> {
            // Failures are ignored, so the stored issue stays as it was.
            override fun onFailure(call: Call<IssueV2>, t: Throwable) = Unit

            override fun onResponse(call: Call<IssueV2>, response: Response<IssueV2>) {
                if (response.isSuccessful)
                    // Unsuccessful responses are dropped; the database write runs on the disk
                    // executor rather than the callback thread.
                    appExecutors.diskIO().execute { upsertBody(response) }
            }
        })

    private fun upsertBody(response: Response<IssueV2>) {
        // A null body writes nothing.
        response.body()?.let { issueV2 ->
            issueDao.upsertIssue(issueV2)
        }
    }

    fun refreshRatedIssue(id: String) =
        issueApi.getIssue(id, VIEW_PERMISSIONS_KEY).enqueue(object : Callback<IssueV2> {
            override fun onFailure(call: Call<IssueV2>, t: Throwable) = Unit

            override fun onResponse(call: Call<IssueV2>, response: Response<IssueV2>) {
                if (response.isSuccessful)
                    appExecutors.diskIO().execute { upsertRatedBody(response) }
            }
        })

    private fun upsertRatedBody(response: Response<IssueV2>) {
        response.body()?.let { issueV2 ->
            issueV2.ratingState = RatingState.RATED
            issueDao.upsertIssue(issueV2)
        }
    }

    fun saveIssue(
        groupId: String,
        issue: IssueV2Request
    ): LiveData<Resource<IssueV2>> =
        object : NetworkResource<IssueV2>() {
            override fun onSuccess(response: IssueV2?) {
                super.onSuccess(response)
                // The created issue is stored from the response rather than re-fetched.
                appExecutors.diskIO().execute { upsertMyIssue(response!!) }
            }

            override fun createCall() =
                issueApi.saveIssue(groupId, issue, VIEW_PERMISSIONS_KEY)
        }.asLiveData()

    // Stored once with myIssue set and once without it
    private fun upsertMyIssue(issue: IssueV2) {
        // The same object is written twice, so after this call the caller's issue has isMyIssue
        // false.
        issue.isMyIssue = true
        issueDao.upsertIssue(issue)
        issue.isMyIssue = false
        issueDao.upsertIssue(issue)
    }

    /**
     * Sends the status change, then refreshes the stored issue the same way the attachment methods
     * do.
     */
    fun updateWorkflowStatus(issueId: String, statusRequest: UpdateWorkflowStatus): LiveData<Resource<Void>> =
        object : NetworkResource<Void>() {
            override fun onSuccess(response: Void?) {
                super.onSuccess(response)
                refreshIssue(issueId)
            }

            override fun createCall() =
                issueApi.updateStatus(issueId, statusRequest)
        }.asLiveData()
}
