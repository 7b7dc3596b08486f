/*
 * Declares Retrofit endpoints for a service's ban list, its terms text and whether those terms are
 * accepted. The suspend methods return Response, so callers inspect the status code themselves.
 * getBan alone returns a Call.
 */
package com.ixretec.ixretec.api.services

import com.ixretec.ixretec.api.model.BanTerms
import com.ixretec.ixretec.api.model.BanTermsStatus
import com.ixretec.ixretec.api.model.Storeban
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface StorebanApi {
    /**
     * Every filter defaults to null and Retrofit omits null queries. Each banType entry is sent as
     * its own ban_type[] parameter.
     */
    @GET("bans/{service_id}/bans")
    suspend fun getBans(
        @Path("service_id") serviceId: String,
        @Query("from") from: Long? = null,
        @Query("to") to: Long? = null,
        @Query("count") count: Int? = null,
        @Query("text_query") textQuery: String? = null,
        @Query("ban_type[]") banType: List<String>? = null,
        @Query("include") include: String? = null
    ): Response<List<Storeban>>

    @GET("bans/{service_id}/terms/accept")
    suspend fun getTermsStatus(@Path("service_id") serviceId: String): Response<BanTermsStatus>

    @PUT("bans/{service_id}/terms/accept")
    suspend fun acceptTermsStatus(@Path("service_id") serviceId: String): Response<Void>

    @GET("bans/{service_id}/terms")
    suspend fun getTermsText(@Path("service_id") serviceId: String): Response<BanTerms>

    @GET("bans/{ban_id}")
    fun getBan(@Path("ban_id") banId: String): Call<Storeban?>
}
