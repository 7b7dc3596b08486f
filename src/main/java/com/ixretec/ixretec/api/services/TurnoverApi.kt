/*
 * Declares Retrofit endpoints for turnover reports: open and past reports of a company within a
 * community, a single report by id, and saving a submission for a scheme period. Every method
 * returns a Call that the caller must execute or enqueue.
 */
package com.ixretec.ixretec.api.services

import com.ixretec.ixretec.api.model.OpenTurnoverReport
import com.ixretec.ixretec.api.model.TurnoverReport
import com.ixretec.ixretec.api.model.TurnoverReportSubmission
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface TurnoverApi {
    @GET("companies/{id}/turnover/reports/{company_id}/open")
    fun getOpenTurnoverReportsOfCompany(
        @Path("id") communityId: String,
        @Path("company_id") companyId: String,
        @Query("include") include: String?
    ): Call<List<OpenTurnoverReport>>

    /**
     * page defaults to 1 and so is always sent, while include and count are left out when null.
     */
    @GET("companies/{id}/turnover/reports/{company_id}")
    fun getTurnoverReportsOfCompany(
        @Path("id") communityId: String,
        @Path("company_id") companyId: String,
        @Query("include") include: String? = null,
        @Query("page") page: Int = 1,
        @Query("count") count: Int? = null
    ): Call<List<TurnoverReport>>

    @GET("turnover/reports/{turnover_report_id}")
    fun getTurnoverReport(
        @Path("turnover_report_id") id: String,
        @Query("include") include: String?
    ): Call<TurnoverReport>

    /**
     * The submission goes in the body, while the scheme and period in the path pick where it is
     * stored.
     */
    @POST("turnover/schemes/{scheme_id}/periods/{period_id}/reports")
    fun saveReport(
        @Path("scheme_id") schemeId: String,
        @Path("period_id") periodId: String,
        @Body submission: TurnoverReportSubmission,
        @Query("include") include: String?
    ): Call<TurnoverReport>
}
