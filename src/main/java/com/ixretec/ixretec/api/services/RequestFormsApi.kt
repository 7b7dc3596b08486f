/*
 * Handles the request forms of a service and their submissions. Forms are fetched per service and
 * a submission is created against a form id; it is then read, edited, moved through statuses and
 * discussed through replies by submission id. Most calls are suspend functions returning Response,
 * while getForms, saveReply and deleteReply return a Call that runs on execute() or enqueue().
 */
package com.ixretec.ixretec.api.services

import com.ixretec.ixretec.api.model.CreateReply
import com.ixretec.ixretec.api.model.CreateRequestSubmission
import com.ixretec.ixretec.api.model.Reply
import com.ixretec.ixretec.api.model.RequestForm
import com.ixretec.ixretec.api.model.RequestSubmission
import com.ixretec.ixretec.api.model.UpdateWorkflowStatus
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface RequestFormsApi {



    /**
     * Every argument but serviceId has a default. Null page, count and include are omitted, and
     * filter entries are appended as further query parameters.
     */
    @GET("requests/{service_id}/submissions")
    suspend fun getAllSubmissions(
        @Path("service_id") serviceId: String,
        @Query("page") page: Int? = null,
        @Query("count") count: Int? = null,
        @QueryMap filter: Map<String, String> = emptyMap(),
        @Query("include") include: String? = null
    ): Response<List<RequestSubmission>>

    /**
     * Unlike getAllSubmissions, include is required and there is no filter map; a null page or
     * count is still omitted.
     */
    @GET("requests/{service_id}/submissions/mine")
    suspend fun getMySubmissions(
        @Path("service_id") serviceId: String,
        @Query("page") page: Int?,
        @Query("count") count: Int?,
        @Query("include") include: String
    ): Response<List<RequestSubmission>>

    @GET("requests/submissions/{submission_id}")
    suspend fun getSubmission(
        @Path("submission_id") submissionId: String,
        @Query("include") include: String
    ): Response<RequestSubmission>

    @GET("requests/submissions/{submission_id}/replies")
    suspend fun getReplies(
        @Path("submission_id") submissionId: String,
        @Query("page") page: Int,
        @Query("sort_order") sort: String,
        @Query("count") count: Int?,
        @Query("include") include: String
    ): Response<List<Reply>>

    @GET("requests/{service_id}/forms")
    fun getForms(
        @Path("service_id") serviceId: String,
        @Query("include") include: String
    ): Call<List<RequestForm>>

    /**
     * Create and edit share the CreateRequestSubmission body; creation is keyed by form id, while
     * editing is keyed by submission id and uses PUT.
     */
    @POST("requests/forms/{request_form_id}/submissions")
    suspend fun createSubmission(
        @Path("request_form_id") requestFormId: String,
        @Body submission: CreateRequestSubmission
    ): Response<RequestSubmission>

    @PUT("requests/submissions/{submission_id}")
    suspend fun editSubmission(
        @Path("submission_id") submissionId: String,
        @Body submission: CreateRequestSubmission
    ): Response<RequestSubmission>

    /**
     * The status change has no response body, so only the status code tells success.
     */
    @POST("requests/submissions/{submission_id}/status")
    suspend fun updateSubmissionStatus(
        @Path("submission_id") submissionId: String,
        @Body statusRequest: UpdateWorkflowStatus
    ): Response<Void>

    @POST("requests/submissions/{submission_id}/replies")
    fun saveReply(
        @Path("submission_id") submissionId: String,
        @Body reply: CreateReply,
        @Query("include") include: String
    ): Call<Reply>

    /**
     * The path names its first placeholder request_submission_id, which is bound here to
     * submissionId.
     */
    @DELETE("requests/submissions/{request_submission_id}/replies/{reply_id}")
    fun deleteReply(
        @Path("request_submission_id") submissionId: String,
        @Path("reply_id") replyId: String
    ): Call<Void>
}
