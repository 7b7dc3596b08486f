/*
 * Reads footfall reports and chart data for a community, with the service segment of the path
 * filled from a FootfallServicePath value in its string form.
 */
package com.ixretec.ixretec.api.services

import com.ixretec.ixretec.api.model.FootfallChart
import com.ixretec.ixretec.api.model.FootfallReportDTO
import com.ixretec.ixretec.api.model.FootfallServicePath
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Every optional query argument defaults to null and Retrofit omits null queries, so
 * getFootfallChart(id, path) sends no range, zone, interval or include, and a null page likewise
 * drops the page parameter.
 */
interface FootfallApi {

    /**
     * Returns the Footfall report list in the currenct communitiy.
     */
    @GET("companies/{id}/{service_type}/reports")
    suspend fun getFootfallReports(@Path("id") communityId: String, @Path("service_type") serviceType: FootfallServicePath, @Query("page") page: Int?): Response<List<FootfallReportDTO>>

    /**
     * Returns the Footfall chart data in the currenct communitiy.
     */
    @GET("companies/{id}/{service_type}/chart")
    fun getFootfallChart(@Path("id") communityId: String, @Path("service_type") serviceType: FootfallServicePath, @Query("range") range: String? = null, @Query("zone") zone: String? = null, @Query("interval") interval : String? = null, @Query("include") include: String? = null) : Call<FootfallChart>



}
