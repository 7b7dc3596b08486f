/*
 * Lists and posts internal replies on an issue, kept apart from the public replies in
 * IssueReportingApi, which use the same path without the internal suffix.
 */
package com.ixretec.ixretec.api.services

import com.ixretec.ixretec.api.model.CreateReply
import com.ixretec.ixretec.api.model.Reply
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface InternalReplyApi {

    @GET("issues/{issue_id}/replies/internal")
    suspend fun getInternalReplies(
        @Path("issue_id") issueId: String,
        @Query("sort_order") sort: String,
        @Query("page") page: Int,
        @Query("count") count: Int?,
        @Query("include") include: String
    ): Response<List<Reply>>

    /**
     * The reply type is nullable, so a successful response may still yield no body.
     */
    @POST("issues/{issues_id}/replies/internal")
    fun saveReply(
        @Path("issues_id") issueId: String,
        @Body reply: CreateReply,
        @Query("include") include: String
    ): Call<Reply?>
}
