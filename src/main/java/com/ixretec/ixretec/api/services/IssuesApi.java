/*
 * Declares Retrofit calls for a company's issue types and issues, plus a status update on a single
 * message.
 */
package com.ixretec.ixretec.api.services;

import com.ixretec.ixretec.api.model.Issue;
import com.ixretec.ixretec.api.model.IssueType;
import com.ixretec.ixretec.api.model.Status;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface IssuesApi {

    @GET("companies/{id}/issues/types")
    Call<List<IssueType>> getIssueTypes(@Path("id") String id, @Query("include") String includes);

    @POST("companies/{id}/issues/types")
    Call<IssueType> addIssueType(@Path("id") String id, @Body IssueType issueType);

    /**
     * Every filter is a boxed type, so a null argument leaves that parameter out of the URL.
     * Callers can therefore send any subset of the time bounds, count and filters.
     */
    @GET("companies/{id}/issues")
    Call<List<Issue>> getIssues(@Path("id") String id, @Query("include") String includes, @Query("max_time") Long lastIssueTime, @Query("since_time") Long sinceTime, @Query("count") Integer count, @Query("assigned_to_me") Boolean assignedtome, @Query("reported_by_me") Boolean reportedbyme, @Query("type") String type, @Query("category") String category, @Query("status") Status.StatusEnum status);

    /**
     * Addresses the message by its own id rather than by a company id, and sends the Status object
     * as the body.
     */
    @PUT("messages/{msg_id}/status")
    Call<Void> updateStatus(@Path("msg_id") String msgId, @Body Status status);

}
