/*
 * Acts on a reply by its own id: reading it, marking interest, and reading, posting and deleting
 * the replies nested under it. Nested listing is the only suspend call and returns Response; the
 * rest return Call.
 */
package com.ixretec.ixretec.api.services

import com.ixretec.ixretec.api.model.CreateReply
import com.ixretec.ixretec.api.model.Interest
import com.ixretec.ixretec.api.model.Reply
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface ReplyApi {

    @GET("replies/{reply_id}")
    fun getReply(
        @Path("reply_id") replyId: String,
        @Query("include") include: String
    ): Call<Reply>

    /**
     * Paired with unMarkInteresting, which uses DELETE on the same path.
     */
    @PUT("replies/{reply_id}/interested")
    fun markInteresting(@Path("reply_id") replyId: String): Call<Void>

    /**
     * count is dropped when null; page and sort_order are always sent.
     */
    @GET("replies/{reply_id}/replies")
    suspend fun getNestedReplies(
        @Path("reply_id") replyId: String,
        @Query("page") page: Int,
        @Query("sort_order") sort: String,
        @Query("count") count: Int?,
        @Query("include") include: String
    ): Response<List<Reply>>

    @DELETE("replies/{reply_id}/interested")
    fun unMarkInteresting(@Path("reply_id") replyId: String): Call<Void>

    /**
     * A null include is left out of the query.
     */
    @GET("replies/{reply_id}/interested")
    fun getReplyInterested(
        @Path("reply_id") replyId: String,
        @Query("include") include: String?
    ): Call<List<Interest>>

    @POST("replies/{reply_id}/replies")
    fun saveNestedReply(
        @Path("reply_id") replyId: String,
        @Body reply: CreateReply,
        @Query("include") include: String
    ): Call<Reply>

    /**
     * Deletes by reply id alone, with no parent id in the path.
     */
    @DELETE("replies/{reply_id}")
    fun deleteNestedReply(@Path("reply_id") replyId: String): Call<Void>
}
