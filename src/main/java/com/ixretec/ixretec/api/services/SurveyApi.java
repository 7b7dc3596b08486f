/*
 * Declares Retrofit calls for the survey attached to a message, all keyed by the message id. They
 * cover opening and closing the survey, reading submissions and posting one.
 */
package com.ixretec.ixretec.api.services;

import com.ixretec.ixretec.api.model.Question;
import com.ixretec.ixretec.api.model.SurveySubmission;
import com.ixretec.ixretec.api.model.SurveySubmissionRequest;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface SurveyApi {

    /**
     * Open and close are both PUTs with no body, and both return the Question.
     */
    @PUT("messages/{msg_id}/survey/open")
    Call<Question> openSurvey(@Path("msg_id") String msgId);

    @GET("messages/{msg_id}/survey/submissions")
    Call<List<SurveySubmission>> getSubmissions(@Path("msg_id") String msgId, @Query("include") String include);

    @PUT("messages/{msg_id}/survey/close")
    Call<Question> closeSurvey(@Path("msg_id") String msgId);

    @GET("messages/{msg_id}/survey/submissions/{submission_id}")
    Call<SurveySubmission> getSubmission(@Path("msg_id") String msgId, @Path("submission_id") String submissionId, @Query("include") String include);

    /**
     * The literal segment mine sits where getSubmission puts a submission id, so the two URLs
     * share one shape.
     */
    @GET("messages/{msg_id}/survey/submissions/mine")
    Call<SurveySubmission> getMySubmission(@Path("msg_id") String msgId);

    /**
     * The request body is a SurveySubmissionRequest, while the stored SurveySubmission comes back.
     */
    @POST("messages/{msg_id}/survey/submissions")
    Call<SurveySubmission> saveSurveySubmission(@Path("msg_id") String msgId, @Body SurveySubmissionRequest submission);

}
