/*
 * Wraps the message timeline endpoints: listing a community's messages, creating and deleting
 * them, and handling per-message replies, interest marks, followers and poll votes, plus the
 * community's quick-list targets. Most methods return a Call that runs once through execute() or
 * enqueue(). The two suspend variants return Response, so callers check isSuccessful(). Every
 * per-message call is keyed on a msg_id path value.
 */
package com.ixretec.ixretec.api.services

import com.ixretec.ixretec.api.model.MsgTypeEnum
import com.ixretec.ixretec.api.model.Assignee
import com.ixretec.ixretec.api.model.CompleteMessage
import com.ixretec.ixretec.api.model.CreateReply
import com.ixretec.ixretec.api.model.Interest
import com.ixretec.ixretec.api.model.Message
import com.ixretec.ixretec.api.model.QuickList
import com.ixretec.ixretec.api.model.Reply
import com.ixretec.ixretec.api.model.Vote
import com.ixretec.ixretec.api.model.VoteRequest
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface MessagesApi {


    /**
     * Unlike EventsApi.getEvents, every query here is non-nullable, so all nine parameters are
     * always sent, including the from and to bounds; msgType is written in its string form.
     */
    @GET("companies/{id}/messages")
    fun getMessages(
        @Path("id") id: String,
        @Query("include") include: String,
        @Query("include_members") includeMembers: Boolean,
        @Query("members_only") membersOnly: Boolean,
        @Query("msg_type") msgType: MsgTypeEnum,
        @Query("public_only") publicOnly: Boolean,
        @Query("count") count: Int,
        @Query("from") from: Long,
        @Query("to") to: Long
    ): Call<List<CompleteMessage>>

    /**
     * Creates through the timeline path; isSilent goes out as a query flag, not in the body.
     */
    @POST("companies/{id}/timeline")
    fun saveMessage(
        @Path("id") id: String,
        @Body message: Message,
        @Query("is_silent") isSilent: Boolean,
        @Query("include") include: String
    ): Call<Message>

    @POST("companies/{id}/timeline")
    suspend fun saveMessageSuspend(
        @Path("id") id: String,
        @Body message: Message,
        @Query("is_silent") isSilent: Boolean,
        @Query("include") include: String
    ): Response<Message>

    @GET("messages/{msg_id}")
    fun getMessage(
        @Path("msg_id") msgId: String,
        @Query("include") include: String
    ): Call<Message>

    @DELETE("messages/{msg_id}")
    fun deleteMessage(@Path("msg_id") msgId: String): Call<Void>

    /**
     * This Call version sends only page and include; getRepliesSuspend adds sort_order and an
     * optional count that is dropped when null.
     */
    @GET("messages/{msg_id}/replies")
    fun getReplies(
        @Path("msg_id") msgId: String,
        @Query("page") page: Int,
        @Query("include") include: String
    ): Call<List<Reply>>

    @GET("messages/{msg_id}/replies")
    suspend fun getRepliesSuspend(
        @Path("msg_id") msgId: String,
        @Query("page") page: Int,
        @Query("sort_order") sort: String,
        @Query("count") count: Int?,
        @Query("include") include: String
    ): Response<List<Reply>>

    @GET("messages/{msg_id}/replies/{reply_id}")
    fun getReply(
        @Path("msg_id") msgId: String,
        @Path("reply_id") replyId: String,
        @Query("include") include: String
    ): Call<Reply>

    @POST("messages/{msg_id}/replies")
    fun saveReply(
        @Path("msg_id") msgId: String,
        @Body reply: CreateReply,
        @Query("include") include: String
    ): Call<Reply>

    @DELETE("messages/{msg_id}/replies/{reply_id}")
    fun deleteReply(
        @Path("msg_id") msgId: String,
        @Path("reply_id") replyId: String
    ): Call<Void>

    @GET("messages/{msg_id}/replies/users")
    fun getRepliedUsers(
        @Path("msg_id") msgId: String,
        @Query("include") include: String
    ): Call<List<Assignee>>

    @GET("messages/{msg_id}/interested/full")
    fun getInterested(
        @Path("msg_id") msgId: String,
        @Query("include") include: String
    ): Call<List<Interest>>

    /**
     * PUT and DELETE on the same interested path set and clear the mark, and both return empty
     * responses.
     */
    @PUT("messages/{msg_id}/interested")
    fun markInteresting(@Path("msg_id") msgId: String): Call<Void>

    @DELETE("messages/{msg_id}/interested")
    fun unmarkInteresting(@Path("msg_id") msgId: String): Call<Void>

    /**
     * Following and unfollowing return a Message body rather than an empty one.
     */
    @PUT("messages/{msg_id}/followers")
    fun followMessage(@Path("msg_id") msgId: String): Call<Message>

    @DELETE("messages/{msg_id}/followers")
    fun unFollowMessage(@Path("msg_id") msgId: String): Call<Message>

    @GET("messages/{msg_id}/poll/votes")
    fun getVotes(@Path("msg_id") msgId: String): Call<List<Vote>>

    /**
     * The choice goes in a VoteRequest body and the response carries no content, so getVotes must
     * be called to read votes back.
     */
    @POST("messages/{msg_id}/poll/votes")
    fun vote(
        @Path("msg_id") msgId: String,
        @Body choice: VoteRequest
    ): Call<Void>

    @GET("companies/{id}/targets")
    fun getTargets(
        @Path("id") id: String,
        @Query("include") include: String
    ): Call<List<QuickList>>
}
