/*
 * Describes the event and message HTTP endpoints as a Retrofit interface. Retrofit builds an
 * implementation that turns each method into a request, filling {placeholders} from @Path
 * arguments and appending @Query arguments. Methods returning Call hand back a request that runs
 * only when execute() or enqueue() is called, once per Call. Suspend methods run the request when
 * awaited and wrap the outcome in Response, so an error status shows up through isSuccessful()
 * rather than as an exception. Presence and registration calls are keyed by msg_id, the same id
 * type that getMessage takes.
 */
package com.ixretec.ixretec.api.services

import com.ixretec.ixretec.api.model.AccountEntity
import com.ixretec.ixretec.api.model.Event
import com.ixretec.ixretec.api.model.EventRegistration
import com.ixretec.ixretec.api.model.EventRegistrationRequest
import com.ixretec.ixretec.api.model.Message
import com.ixretec.ixretec.api.model.Presence
import com.ixretec.ixretec.api.model.UpdateEventRegistrationStatusRequest
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface EventsApi {

    /**
     * Null values for the optional flags and for the from/to bounds are left out of the query
     * string, so passing null for all four sends only include.
     */
    @GET("companies/{id}/events")
    fun getEvents(
        @Path("id") id: String,
        @Query("include") include: String,
        @Query("include_members") includeMembers: Boolean?,
        @Query("public_only") publicOnly: Boolean?,
        @Query("from") from: Long?,
        @Query("to") to: Long?,
    ): Call<List<Event>>

    @GET("messages/{msg_id}")
    fun getMessage(
        @Path("msg_id") msgId: String,
        @Query("include") include: String
    ): Call<Message>

    /**
     * Posts to the messages collection, while MessagesApi.saveMessage posts to the timeline path
     * with the same parameters.
     */
    @POST("companies/{id}/messages")
    fun saveMessage(
        @Path("id") id: String,
        @Body message: Message,
        @Query("is_silent") isSilent: Boolean,
        @Query("include") include: String
    ): Call<Message>

    @POST("companies/{id}/messages")
    suspend fun saveMessageSuspend(
        @Path("id") id: String,
        @Body message: Message,
        @Query("is_silent") isSilent: Boolean,
        @Query("include") include: String
    ): Response<Message>

    @GET("companies/{community_id}/events/search/attendees")
    suspend fun searchEventMembers(
        @Path("community_id") communityId: String,
        @Query("q") query: String?,
        @Query("msg_id") msgId: String,
        @Query("count") count: Int,
        @Query("page") page: Int
    ): Response<List<AccountEntity>>

    /**
     * Shares its endpoint with getAttendeesSuspend; here include may be null and is then left out
     * of the URL.
     */
    @GET("messages/{msg_id}/presences")
    fun getAttendees(
        @Path("msg_id") msgId: String,
        @Query("include") include: String?,
    ): Call<List<Presence>>

    @GET("messages/{msg_id}/presences")
    suspend fun getAttendeesSuspend(
        @Path("msg_id") msgId: String,
        @Query("include") include: String
    ): Response<List<Presence>>

    @POST("messages/{msg_id}/presences")
    fun attend(
        @Path("msg_id") msgId: String,
        @Body presence: Presence
    ): Call<Presence>

    /**
     * presenceId names a presence under msgId; the response has no body, so callers read only the
     * status.
     */
    @DELETE("messages/{msg_id}/presences/{presence_id}")
    suspend fun unattend(
        @Path("msg_id") msgId: String,
        @Path("presence_id") presenceId: String
    ): Response<Void>

    @GET("messages/{msg_id}/event/registrations/mine")
    suspend fun getMyEventRegistrations(
        @Path("msg_id") msgId: String,
        @Query("include") include: String,
    ): Response<List<EventRegistration>>

    @GET("messages/{msg_id}/event/registrations/mine/ongoing")
    suspend fun getMyOngoingEventRegistration(
        @Path("msg_id") msgId: String,
        @Query("include") include: String,
    ): Response<EventRegistration>

    /**
     * Null redirect arguments are dropped from the query, and the result is a list even though a
     * single request body is sent.
     */
    @POST("messages/{msg_id}/event/registrations")
    suspend fun registerForEvent(
        @Path("msg_id") msgId: String,
        @Body eventRegistrationRequest: EventRegistrationRequest,
        @Query("success_redirect") successRedirect: String?,
        @Query("cancel_redirect") cancelRedirect: String?,
        @Query("include") include: String
    ): Response<List<EventRegistration>>

    /**
     * The status change travels in the body; the Unit response carries no content.
     */
    @POST("messages/{msg_id}/event/registrations/{registration_id}/status")
    suspend fun updateEventRegistrationStatus(
        @Path("msg_id") msgId: String,
        @Path("registration_id") registrationId: String,
        @Body body: UpdateEventRegistrationStatusRequest
    ): Response<Unit>

    @DELETE("messages/{msg_id}/event/registrations/{registration_id}")
    suspend fun deleteRegistration(
        @Path("msg_id") msgId: String,
        @Path("registration_id") registrationId: String
    ): Response<Void>

}
