/*
 * Covers the issue workflow through Retrofit. Issues are listed and created under a community,
 * then read, replied to, assigned, given attachments, moved through statuses and rated by issue
 * id. Listing is a suspend call returning Response; the others return Call objects that run on
 * execute() or enqueue().
 */
package com.ixretec.ixretec.api.services

import com.ixretec.ixretec.api.model.AddAttachments
import com.ixretec.ixretec.api.model.AddInternalAttachments
import com.ixretec.ixretec.api.model.CreateReply
import com.ixretec.ixretec.api.model.EditAssignees
import com.ixretec.ixretec.api.model.IssueCategory
import com.ixretec.ixretec.api.model.IssueV2
import com.ixretec.ixretec.api.model.IssueV2Request
import com.ixretec.ixretec.api.model.RateIssue
import com.ixretec.ixretec.api.model.Reply
import com.ixretec.ixretec.api.model.UpdateWorkflowStatus
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface IssueReportingApi {

    /**
     * count is the only required query. The null defaults for include, after and page are omitted,
     * and each filter entry becomes its own query parameter with names and values URL-encoded.
     */
    @GET("companies/{id}/issues/v2")
    suspend fun getIssues(
        @Path("id") id: String,
        @Query("include") include: String? = null,
        @Query("after") after: Int? = null,
        @Query("count") count: Int,
        @QueryMap(encoded = false) filter: Map<String, String> = emptyMap(),
        @Query("page") page: Int? = null
    ): Response<List<IssueV2>>

    @POST("companies/{id}/issues/v2")
    fun saveIssue(
        @Path("id") id: String,
        @Body issue: IssueV2Request,
        @Query("include") include: String
    ): Call<IssueV2>

    @GET("issues/{id}")
    fun getIssue(
        @Path("id") id: String,
        @Query("include") include: String
    ): Call<IssueV2>

    /**
     * Public replies; internal ones go through InternalReplyApi.
     */
    @POST("issues/{id}/replies")
    fun saveReply(
        @Path("id") issueId: String,
        @Body reply: CreateReply,
        @Query("include") include: String
    ): Call<Reply>

    /**
     * page selects a slice of replies; no count parameter is sent here.
     */
    @GET("issues/{id}/replies")
    fun getIssueReplies(
        @Path("id") id: String,
        @Query("page") page: Int,
        @Query("include") include: String
    ): Call<List<Reply>>

    @PUT("issues/{issue_id}/assignees")
    fun editAssignees(
        @Path("issue_id") issueId: String,
        @Body assignees: EditAssignees
    ): Call<Void>

    @GET("companies/{id}/issues/v2/categories")
    fun getIssueCategories(
        @Path("id") id: String,
        @Query("include") include: String? = null
    ): Call<List<IssueCategory>>

    @POST("issues/{issue_id}/attachments")
    fun addAttachments(
        @Path("issue_id") issueId: String,
        @Body attachments: AddAttachments
    ): Call<Void>

    /**
     * Same shape as addAttachments, but with the internal suffix and its own body type.
     */
    @POST("issues/{issue_id}/attachments/internal")
    fun addInternalAttachments(
        @Path("issue_id") issueId: String,
        @Body attachments: AddInternalAttachments
    ): Call<Void>

    /**
     * Uses UpdateWorkflowStatus, the same body type RequestFormsApi sends for submission status
     * changes.
     */
    @POST("issues/{issue_id}/status")
    fun updateStatus(
        @Path("issue_id") issueId: String,
        @Body status: UpdateWorkflowStatus
    ): Call<Void>

    /**
     * The PUT returns a RateIssue body, unlike the body-less Void calls above.
     */
    @PUT("issues/{issue_id}/rating")
    fun rateResolvedIssue(
        @Path("issue_id") issueId: String,
        @Body rating: RateIssue
    ): Call<RateIssue>


}
