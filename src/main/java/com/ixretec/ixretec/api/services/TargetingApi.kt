/*
 * Declares Retrofit endpoints for choosing targets within a company: listing categories, searching
 * category items page by page, and posting a query that returns a QuickList. queryDataSource pages
 * through an arbitrary data URL using the same input and page parameters as the search.
 */
package com.ixretec.ixretec.api.services

import com.ixretec.ixretec.api.model.QuickList
import com.ixretec.ixretec.api.model.TargetCategory
import com.ixretec.ixretec.api.model.TargetCategoryDataItem
import com.ixretec.ixretec.api.model.TargetQueryDTO
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface TargetingApi {
    /**
     * The categories come back as a Call, so the caller still has to run
     * the request.
     */
    @GET("companies/{id}/targets/categories")
    fun getTargetCategories(@Path("id") communityId: String): Call<List<TargetCategory>>

    /**
     * The list is returned directly, so an error status throws instead of yielding a value.
     * searchTargetingSystemResponse hits the same path, returns the Response and adds include.
     */
    @GET("companies/{id}/targets/search")
    suspend fun searchTargetingSystem(
        @Path("id") communityId: String,
        @Query("target_type") targetType: String?,
        @Query("limit_by") limitBy: String?,
        @Query("input") input: String?,
        @Query("page") page: Int
    ): List<TargetCategoryDataItem>

    @GET("companies/{id}/targets/categories/message/{channel_id}")
    suspend fun getMessageTargetCategories(
        @Path("id") communityId: String,
        @Path("channel_id") channelId: String,
        @Query("message_id") messageId: String? = null
    ): List<TargetCategory>

    @POST("companies/{id}/targets/query")
    suspend fun getQueryResult(@Path("id") communityId: String, @Body query: TargetQueryDTO): QuickList

    @GET
    suspend fun queryDataSource(
        @Url dataUrl: String,
        @Query("input") input: String?,
        @Query("page") page: Int
    ): List<TargetCategoryDataItem>

    @GET("companies/{id}/targets/search")
    suspend fun searchTargetingSystemResponse(
        @Path("id") communityId: String,
        @Query("target_type") targetType: String?,
        @Query("limit_by") limitBy: String?,
        @Query("input") input: String? = null,
        @Query("page") page: Int = 1,
        @Query("include") include: String? = null
    ): Response<List<TargetCategoryDataItem>>
}
