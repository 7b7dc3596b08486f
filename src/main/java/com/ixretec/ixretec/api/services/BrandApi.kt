/*
 * Declares one Retrofit endpoint listing a brand's communities, returned as a Call the caller must
 * execute or enqueue.
 */
package com.ixretec.ixretec.api.services

import com.ixretec.ixretec.api.model.CommunityEntity
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface BrandApi {

    @GET("brands/{brand_id}/communities")
    fun getCommunitiesOfBrand(
        @Path("brand_id") brandId: String,
        @Query("include") include: String?
    ): Call<List<CommunityEntity>>

}
