/*
 * Fetches issues, issue types and messages over Retrofit and keeps issues and messages cached in
 * local DAOs. Issue lists go through IssueListResource, which shows the stored issue table and
 * decides from its reload flag whether to fetch and whether to replace or merge. The refresh
 * methods queue calls whose successful bodies are written on the disk IO executor, and their
 * failures are dropped. saveIssueSuspend posts a message and stores the result in both the message
 * and issue tables. updateStatus triggers refreshIssueMessage once the status change succeeds.
 */
package repositories

import androidx.lifecycle.LiveData

import app.di.AppExecutors
import app.messages.CompleteMessageDao
import app.messages.IssueDao2

import network.NetworkBoundResource
import network.NetworkResource

import com.ixretec.ixretec.api.model.Issue
import com.ixretec.ixretec.api.model.IssueType
import com.ixretec.ixretec.api.model.Message
import com.ixretec.ixretec.api.model.Status
import com.ixretec.ixretec.api.services.IssuesApi
import com.ixretec.ixretec.api.services.MessagesApi
import com.ixretec.ixretec.api.utils.ApiResponse
import com.ixretec.ixretec.api.utils.CompleteMessageTransformer
import com.ixretec.ixretec.mvp.Resource

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class IssueRepository2 @Inject constructor(
	private val appExecutors: AppExecutors,
	private val issuesDao: IssueDao2,
	private val issuesApi: IssuesApi,
	private val messagesApi: MessagesApi,
	private val messagesDao: CompleteMessageDao,
	private val msgTransformer: CompleteMessageTransformer
) {
	/**
	 * Uncached: the types come straight from the network through NetworkResource, with null passed
	 * as the second API argument.
	 */
	fun getIssueTypes(groupId: String): LiveData<Resource<List<IssueType>>> {
		return object : NetworkResource<List<IssueType>>() {
			override fun createCall(): Call<List<IssueType>> {
				return issuesApi.getIssueTypes(groupId, null)
			}
		}.asLiveData()
	}

	/**
	 * Turns a server message into its stored complete form; callers run it on the disk IO
	 * executor.
	 */
	private fun saveCompleteMessage(messageResponse: Message) {
		val completeMessage = msgTransformer.toCompleteMessage(messageResponse)
		messagesDao.insertVararg(completeMessage)
	}

	/**
	 * Each call builds a new IssueListResource, so the reload flag only affects the LiveData
	 * returned here.
	 */
	fun getIssues(communityId: String, reload: Boolean, filters: WarningsFilters): LiveData<Resource<List<Issue>>> {
		return IssueListResource(reload, this, communityId, filters, appExecutors).asLiveData()
	}

	fun refreshIssues(communityId: String, filters: WarningsFilters) {
		// Unlike IssueListResource.createCall, this passes filters.to minus one as the third
		// argument (to = 5 sends 4, a null to sends null), and the result is merged with
		// insertAll, never replacing stored issues.
		issuesApi.getIssues(
			communityId, "latest_replies,latest_interested,my_registration,latest_registered,poll.latest_votes,survey.questions,survey.latest_submissions,permissions",
			filters.to?.minus(1), null, null, filters.assignedToMe, filters.reportedByMe,
			filters.type?.id, filters.category, filters.status
		).enqueue(object : Callback<List<Issue>> {
			override fun onFailure(call: Call<List<Issue>>, t: Throwable) {}

			override fun onResponse(call: Call<List<Issue>>, response: Response<List<Issue>>) {
				if (response.isSuccessful) {
					// Database writes are moved off the Retrofit callback onto the disk IO
					// executor.
					appExecutors.diskIO()
						.execute {
							issuesDao.insertAll(response.body()!!)
						}
				}
			}

		})
	}

	/**
	 * Re-downloads one issue by id and overwrites both its issue row and its complete message row.
	 */
	fun refreshIssueMessage(issueId: String) {
		messagesApi.getMessage(issueId, "targets.companies,latest_replies,latest_interested,latest_registered,poll.latest_votes")
			.enqueue(object : Callback<Message> {

				override fun onResponse(call: Call<Message>, response: Response<Message>) {
					if (response.isSuccessful) {
						appExecutors.diskIO()
							.execute {
								// The issue row is updated before the message row, in the same
								// queued task.
								issuesDao.update(response.body() as Issue)
								val completeMessage = msgTransformer.toCompleteMessage(response.body()!!)
								messagesDao.update(completeMessage)
							}
					}
				}

				override fun onFailure(call: Call<Message>, t: Throwable) {
				}
			})
	}

	/**
	 * Success, an HTTP error and a thrown exception all come back as a Resource rather than an
	 * exception.
	 */
	suspend fun saveIssueSuspend(groupId: String, issue: Issue, isSilent: Boolean): Resource<out Message> {
		try {
			val saveMessageResponse = messagesApi.saveMessageSuspend(
				groupId, issue, isSilent,
				"latest_replies,latest_interested,my_registration,latest_registered,poll.latest_votes,survey.questions,survey.latest_submissions,permissions"
			)
			return when (saveMessageResponse.isSuccessful) {
				true -> {
					val message = saveMessageResponse.body()!!
					// The message write is only queued, while the issue insert is awaited. The
					// function can therefore return before the complete message is stored.
					appExecutors.diskIO()
						.execute { saveCompleteMessage(message) }

					issuesDao.insertSuspend(message as Issue)
					Resource.successResource(message)
				}
				// The error is taken from an ApiResponse built around the unsuccessful response.
				false -> Resource.errorResource<Message>(ApiResponse<Message>(null, saveMessageResponse).error!!, null)
			}
		} catch (e: Exception) {
			e.message
			// This also catches network failures and any failure from insertSuspend.
			return Resource.errorResource<Message>(ApiResponse<Message>(e).error!!, null)
		}
	}

	fun updateStatus(issue: Issue, status: Status): LiveData<Resource<Void>> {
		return object : NetworkResource<Void>() {
			override fun createCall(): Call<Void> {
				return issuesApi.updateStatus(issue.id, status)
			}

			/**
			 * Calling super first keeps NetworkResource's own success handling before the issue is
			 * refreshed from the server.
			 */
			override fun onSuccess(response: Void?) {
				super.onSuccess(response)
				refreshIssueMessage(issue.id)
			}
		}.asLiveData()
	}

	/**
	 * Shows issues from the local table and refetches from the API when needed. It reaches the API
	 * and DAO through the enclosing repository.
	 */
	internal class IssueListResource(
		private val reload: Boolean, private val repository: IssueRepository2, private val communityId: String,
		private val filters: WarningsFilters, appExecutors: AppExecutors
	) :
		NetworkBoundResource<List<Issue>, List<Issue>>(appExecutors) {
		override fun createCall(): Call<List<Issue>> {
			return repository.issuesApi.getIssues(
				communityId, "latest_replies,latest_interested,my_registration,latest_registered,poll.latest_votes,survey.questions,survey.latest_submissions,permissions",
				null, null, null, filters.assignedToMe,
				filters.reportedByMe, filters.type?.id, filters.category, filters.status
			)
		}
		override fun loadFromDb(): LiveData<List<Issue>> {
			// Observes every stored issue; neither communityId nor the filters narrow what is
			// shown.
			return repository.issuesDao.observeAll()
		}

		override fun saveCallResult(items: List<Issue>) {
			// reload clears issues that the server no longer returns; otherwise new results are
			// merged with what is stored.
			if (reload) repository.issuesDao.replaceAll(items)
			else repository.issuesDao.insertAll(items)
		}

		override fun shouldFetch(data: List<Issue>?): Boolean {
			// For example, 10 cached issues with reload false means no network call, while an
			// empty or null cache always fetches.
			return data.isNullOrEmpty() || reload
		}
	}
}
