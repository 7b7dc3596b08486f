/*
 * Mediates between EventsApi and the local DAOs for events, event registrations and complete
 * messages. Reads show cached rows first, then store the server result and keep observing the DAO.
 * Writes call the API and copy the outcome into the DAOs. Many of them then call refreshEvent,
 * which re-fetches the event in the background so the stored message and event rows pick up the
 * new registration state. Results are wrapped in Resource, and ErrorType separates network, server
 * and request failures. Attendee search is paged through Pager and EventMembersPagingSource.
 */
package repositories

import android.net.Uri
import androidx.lifecycle.LiveData
import app.di.AppExecutors
import app.messages.CompleteMessageDao
import app.messages.EventDao
import app.messages.EventRegistrationDao
import network.NetworkBoundResource
import network.NetworkResource
import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.api.model.AccountEntity
import com.ixretec.ixretec.api.model.Event
import com.ixretec.ixretec.api.model.EventRegistration
import com.ixretec.ixretec.api.model.EventRegistrationRequest
import com.ixretec.ixretec.api.model.EventRegistrationStatus
import com.ixretec.ixretec.api.model.HttpError
import com.ixretec.ixretec.api.model.Message
import com.ixretec.ixretec.api.model.PaymentStatus
import com.ixretec.ixretec.api.model.Presence
import com.ixretec.ixretec.api.model.UpdateEventRegistrationStatusRequest
import com.ixretec.ixretec.api.services.EventsApi
import com.ixretec.ixretec.api.utils.ApiError
import com.ixretec.ixretec.api.utils.ApiResponse
import com.ixretec.ixretec.api.utils.CompleteMessageTransformer
import com.ixretec.ixretec.api.utils.PageLinks
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.Resource.ErrorType
import com.ixretec.ixretec.ui.events.EventsQuery
import com.google.gson.Gson
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.map
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Holds no mutable state of its own, so one shared instance serves every caller. All persistence
 * goes through the injected DAOs.
 */
@Singleton
class EventRepository @Inject constructor(
    private val appExecutors: AppExecutors,
    private val eventsApi: EventsApi,
    private val eventsDao: EventDao,
    private val messagesDao: CompleteMessageDao,
    private val eventRegistrationDao: EventRegistrationDao,
    private val msgTransformer: CompleteMessageTransformer,
    private val gson: Gson
) {

    /**
     * Search parameters for attendee paging. Each paging source built for it reads these values,
     * and query is passed through to the API even when null.
     */
    data class EventMemberQuery(
        val communityId: String,
        val msgId: String,
        val query: String?
    )

    /**
     * Built on NetworkBoundResource: loadFromDb supplies the cached list, shouldFetch decides
     * whether to call createCall, and saveCallResult stores the response.
     */
    fun getEvents(communityId: String, query: EventsQuery): LiveData<Resource<List<Event>>> {
        return object : NetworkBoundResource<List<Event>, List<Event>>(appExecutors) {
            override fun saveCallResult(item: List<Event>) {
                // On reload, replaceAll drops stored events missing from the new response, for
                // example ones outside the new range. Otherwise insertAll merges the response into
                // what is already stored.
                if (query.reload) {
                    eventsDao.replaceAll(item)
                } else {
                    eventsDao.insertAll(item)
                }
            }

            override fun shouldFetch(data: List<Event>?): Boolean {
                // Example: with 5 cached events and reload false, no request is made. With an
                // empty or null cache, or with reload true, the API is called.
                return data == null || data.isEmpty() || query.reload
            }

            override fun loadFromDb(): LiveData<List<Event>> {
                return eventsDao.observeEvents()
            }

            override fun createCall(): Call<List<Event>> {
                // query.from and query.to bound the requested range. The expand string asks the
                // server to embed replies, registrations, poll, survey and permission data in each
                // event.
                return eventsApi.getEvents(
                    communityId,
                    "latest_replies,latest_interested,my_registration,latest_registered,poll.latest_votes,survey.questions,survey.latest_submissions,permissions",
                    true, false, query.from, query.to
                )
            }
        }.asLiveData()
    }

    /**
     * A cold flow running on IO. It first emits loading with a one-off DAO snapshot, then calls
     * the API. On success it switches to observing the DAO, so the flow keeps emitting for as long
     * as it is collected.
     */
    fun getMyEventRegistrations(messageId: String): Flow<Resource<List<EventRegistration>>> {
        return flow {
            // Load from database
            val registrations = eventRegistrationDao.observeRegistrations(messageId).first()
            emit(Resource.loadingResource(registrations))

            // Load from api
            val response = ApiResponse(null,
                eventsApi.getMyEventRegistrations(
                    messageId,
                    "latest_replies,latest_interested,my_registration,latest_registered,poll.latest_votes,survey.questions,survey.latest_submissions,permissions"
                )
            )
            if (response.isSuccessful()) {
                val body = response.body
                if (body != null) {
                    // A null body leaves the stored rows untouched, but the flow still moves to
                    // success with whatever the DAO holds.
                    eventRegistrationDao.replaceForEvent(messageId, body)
                }
                emitAll(eventRegistrationDao.observeRegistrations(messageId).map { list -> Resource.successResource(list) })
            } else {
                // The earlier snapshot goes with the error, so the UI can keep showing cached
                // registrations.
                emit(Resource.errorResource(response.error!!, registrations))
            }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Any non-successful response clears all stored registrations for the event. Every throwable
     * is swallowed, so callers never see a failure, and on an exception local data stays as it
     * was.
     */
    suspend fun refreshMyOngoingEventRegistrationSuspend(messageId: String) {
        try {
            val response = eventsApi.getMyOngoingEventRegistration(
                messageId,
                "latest_replies,latest_interested,my_registration,latest_registered,poll.latest_votes,survey.questions,survey.latest_submissions,permissions"
            )
            if (response.isSuccessful()) {
                eventRegistrationDao.insertSuspend(response.body()!!)
            } else {
                eventRegistrationDao.deleteRegistrationsForEvent(messageId)
            }
        } catch (e: Throwable) {
            // Ignore
        }
    }

    /**
     * Reads only from the local DAO and makes no network call.
     */
    suspend fun getMyEventRegistration(messageId: String) = eventRegistrationDao.getRegistration(messageId)

    suspend fun updateEventRegistrationStatus(
        msgId: String,
        registrationId: String,
        transition: String?,
        note: String?,
        noteInternal: String?
    ): Resource<Boolean> {
        // Outcome: a successful response or a 404 gives success(true); any other HTTP status gives
        // SERVER_ERROR; any exception gives NETWORK_ERROR.
        return try {
            val response = eventsApi.updateEventRegistrationStatus(
                msgId, registrationId, UpdateEventRegistrationStatusRequest(transition, note, noteInternal)
            )
            when {
                response.isSuccessful() -> {
                    // A cancel is stored as CANCELLED locally; any other transition as REGISTERED.
                    eventRegistrationDao.updateRegistrationStatus(registrationId,
                        if (transition == "cancel") EventRegistrationStatus.CANCELLED else EventRegistrationStatus.REGISTERED)
                }
                // A 404 is treated as the registration no longer existing. Every local
                // registration for the message is deleted, and the call still reports success.
                response.code() == 404 -> {
                    eventRegistrationDao.deleteRegistrationsForEvent(msgId)
                }
                else -> {
                    // The early return leaves the function here, so the success result below is
                    // never reached.
                    return Resource.errorResource(ApiError(ErrorType.SERVER_ERROR, null), false)
                }
            }
            Resource.successResource(true)
        } catch (e: Exception) {
            // The DAO update also runs inside this try, so a local failure is reported as
            // NETWORK_ERROR as well.
            Resource.errorResource(ApiError(ErrorType.NETWORK_ERROR, null), false)
        }
    }

    /**
     * Nothing is cached: each observation issues a fresh request using only msg.id.
     */
    fun getEventAttendees(msg: Event): LiveData<Resource<List<Presence>>> {
        return object : NetworkResource<List<Presence>>() {
            override fun createCall(): Call<List<Presence>> {
                return eventsApi.getAttendees(msg.id, null)
            }
        }.asLiveData()
    }

    /**
     * On success, the returned registrations are stored and the event is re-fetched
     * asynchronously. The body is returned without waiting for that refresh to finish.
     */
    suspend fun registerForEvent(
        msgId: String,
        redirectUrlSuccessLink: String?,
        redirectUrlCanceledLink: String?,
        eventRegistrationRequest: EventRegistrationRequest
    ): Resource<List<EventRegistration>> {
        try {
            val response = eventsApi.registerForEvent(
                msgId, eventRegistrationRequest, redirectUrlSuccessLink, redirectUrlCanceledLink, "permissions"
            )
            return when {
                response.isSuccessful() -> {
                    eventRegistrationDao.insertRegistrations(response.body()!!)
                    refreshEvent(msgId)
                    Resource.successResource(response.body()!!)
                }
                else -> {
                    // Error bodies are parsed with Gson into HttpError and reported as
                    // REQUEST_ERROR. An absent body becomes SERVER_ERROR.
                    val body = response.errorBody()?.string()
                    if (body != null) {
                        val error = gson.fromJson(body, HttpError::class.java)
                        Resource.errorResource(ApiError(ErrorType.REQUEST_ERROR, error), null)
                    } else Resource.errorResource(ApiError(ErrorType.SERVER_ERROR, null), null)
                }
            }
        } catch (throwable: Throwable) {
            // This catch also covers a Gson parse failure of the error body, which is then
            // reported as NETWORK_ERROR.
            return Resource.errorResource(ApiError(ErrorType.NETWORK_ERROR, null), null)
        }
    }

    /**
     * Returns a cold flow, so no request is sent until it is collected. It emits loading first,
     * then exactly one success or error.
     */
    suspend fun deleteEventRegistration(event: Event, registrationId: String): Flow<Resource<Boolean>> {
        return flow<Resource<Boolean>> {
            emit(Resource.loadingResource(null))
            try {
                val response = eventsApi.deleteRegistration(event.id, registrationId)
                if (response.isSuccessful) {
                    // The local row is removed only after the server confirms. The refresh then
                    // brings the event's registration summary up to date.
                    eventRegistrationDao.deleteRegistration(registrationId)
                    refreshEvent(event.id)
                    emit(Resource.successResource(true))
                } else {
                    // Falls back to NETWORK_ERROR if ApiResponse produces no error for this
                    // response.
                    emit(Resource.errorResource(
                        ApiResponse(null, response).error ?: ApiError(ErrorType.NETWORK_ERROR, null)
                    , null))
                }
            } catch (th: Throwable) {
                emit(Resource.errorResource(ApiError(ErrorType.NETWORK_ERROR, null), null))
            }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Removes the registration without any API call. The DAO write runs on IO, and then
     * refreshEvent enqueues the server fetch.
     */
    suspend fun deleteRegistrationLocally(event: Event, registrationId: String) {
        withContext(Dispatchers.IO) {
            eventRegistrationDao.deleteRegistration(registrationId)
        }
        refreshEvent(event.id)
    }

    /**
     * Marks the registration PAID locally right away. The following refresh then replaces the
     * stored event with the server copy.
     */
    suspend fun updateRegistrationPaymentStatus(event: Event, registrationId: String) {
        withContext(Dispatchers.IO) {
            eventRegistrationDao.updatePaymentStatus(registrationId, PaymentStatus.PAID)
        }
        refreshEvent(event.id)
    }

    /**
     * Fire-and-forget: enqueue returns at once and the caller is never told the outcome. Failures
     * are silently dropped.
     */
    fun refreshEvent(id: String) {
        eventsApi.getMessage(
            id,
            "latest_replies,latest_interested,my_registration,latest_registered,poll.latest_votes,survey.questions,survey.latest_submissions,permissions"
        ).enqueue(object : Callback<Message> {
            override fun onFailure(call: Call<Message>, t: Throwable) {

            }

            override fun onResponse(call: Call<Message>, response: Response<Message>) {
                if (response.isSuccessful) {
                    // Runs on the disk executor because the Retrofit callback thread is not meant
                    // for database writes.
                    appExecutors.diskIO().execute {
                        val completeMessage = msgTransformer.toCompleteMessage(response.body())!!
                        // Timeline membership of the stored message follows whether its channel is
                        // followed.
                        completeMessage.inMyTimeline = completeMessage.channel.isFollowing
                        messagesDao.update(completeMessage)
                        // The same body is stored in the events table as well, cast to Event.
                        eventsDao.update(response.body() as Event)
                    }
                }
            }

        })
    }

    /**
     * LiveData variant of saveEventSuspend. Persistence happens on the disk executor after success
     * is reported to the parent class.
     */
    fun saveEvent(
        communityId: String, event: Event, isSilent: Boolean
    ): LiveData<Resource<Message>> {
        return object : NetworkResource<Message>() {
            override fun onSuccess(response: Message?) {
                super.onSuccess(response)
                appExecutors.diskIO().execute {
                    val msg = msgTransformer.toCompleteMessage(response)
                    msg.inMyTimeline = msg.channel.isFollowing
                    messagesDao.insertVararg(msg)
                    eventsDao.insertVararg(response as Event)
                }
            }

            override fun createCall(): Call<Message> {
                return eventsApi.saveMessage(
                    communityId, event, isSilent,
                    "latest_replies,latest_interested,my_registration,latest_registered,poll.latest_votes,survey.questions,survey.latest_submissions,permissions"
                )
            }
        }.asLiveData()
    }

    /**
     * On success, the message is stored both as a complete message and as an Event, then returned.
     * Failures are converted through ApiResponse.
     */
    suspend fun saveEventSuspend(
        communityId: String, event: Event, isSilent: Boolean
    ): Resource<Message> {
        return try {
            val response = eventsApi.saveMessageSuspend(
                communityId, event, isSilent,
                "latest_replies,latest_interested,my_registration,latest_registered,poll.latest_votes,survey.questions,survey.latest_submissions,permissions"
            )
            if (response.isSuccessful()) {
                val message = response.body()!!
                val msg = msgTransformer.toCompleteMessage(message)
                msg.inMyTimeline = msg.channel.isFollowing
                messagesDao.insertSuspend(msg)
                eventsDao.insertSuspend(message as Event)
                Resource.successResource(message)
            } else {
                Resource.errorResource(ApiResponse<Message>(null, response).error!!, null)
            }
        } catch (throwable: Throwable) {
            throwable.message
            // Wrapping the throwable in ApiResponse derives the ApiError from it.
            Resource.errorResource(ApiResponse<Message>(throwable).error!!, null)
        }
    }

    /**
     * Pages hold 20 items, and the first load asks for 60. Every refresh creates a new
     * EventMembersPagingSource, and each AccountEntity is turned into a ProfileListItem.
     */
    fun searchNewEventAttendees(
        query: EventMemberQuery,
        enablePlaceholders: Boolean
    ): Flow<PagingData<ProfileListItem>> {
        return Pager(
            config = PagingConfig(
                pageSize = 20,
                enablePlaceholders = enablePlaceholders,
                initialLoadSize = 60
            ),
            pagingSourceFactory = { EventMembersPagingSource(eventsApi, query) }
        ).flow.map { pagingData ->
            pagingData.map {
                ProfileListItem.createFromAccount(it.account, it.entity)
            }
        }
    }

    class EventMembersPagingSource(
        private val eventApi: EventsApi,
        private val query: EventMemberQuery,
    ) : PagingSource<Int, AccountEntity>() {
        /**
         * Returning null makes a refresh restart from a null key, which load treats as page 1.
         */
        override fun getRefreshKey(state: PagingState<Int, AccountEntity>): Int? {
            return null
        }

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, AccountEntity> {
            return try {
                // The first load has no key, so it starts at page 1. Page number and load size are
                // both sent to the API.
                val position = params.key ?: 1
                val response = eventApi.searchEventMembers(
                    query.communityId, query.query, query.msgId, params.loadSize, position
                )
                // An unsuccessful response still yields a page, just an empty one rather than an
                // Error. Its Link header is still read for the next key.
                val entities = if (response.isSuccessful) {
                    ArrayList(response.body()!!)
                } else emptyList()
                val links = PageLinks(response.headers()["Link"])
                // The initial load spans three pages of 20, so the next one is page 4
                val pageKey = if (params.loadSize == 60) {
                    4
                } else links.next?.let {
                    // After the initial 60-item load the key is hard-set to 4. Example: a later
                    // 20-item load whose Link header has a next URL with page=5 gives key 5. With
                    // no next link the key is null and paging ends. A non-numeric page value
                    // throws and becomes LoadResult.Error.
                    Uri.parse(it).getQueryParameter("page")?.toInt()
                }
                // prevKey is always null, so paging only moves forward.
                LoadResult.Page(
                    data = entities,
                    prevKey = null,
                    nextKey = pageKey
                )
            } catch (e: Exception) {
                LoadResult.Error(e)
            }
        }
    }

    companion object

}
