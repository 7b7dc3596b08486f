/*
 * Declares the discount endpoints for browsing and favoriting published discounts, and for
 * creating, listing, replying to and changing the workflow status of discount submissions.
 * Discount lists sit under a service id, while single submissions and their replies sit under a
 * discount id. Suspend methods return a Response for the caller to check. deleteReply and
 * saveReply instead return a Call, which sends nothing until it is executed or enqueued.
 */
package com.ixretec.ixretec.api.services

import com.ixretec.ixretec.api.model.CreateDiscount
import com.ixretec.ixretec.api.model.CreateReply
import com.ixretec.ixretec.api.model.Discount
import com.ixretec.ixretec.api.model.DiscountDTO
import com.ixretec.ixretec.api.model.DiscountSubmission
import com.ixretec.ixretec.api.model.FavoriteDiscountRequest
import com.ixretec.ixretec.api.model.Reply
import com.ixretec.ixretec.api.model.UpdateWorkflowStatus
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface DiscountsApi {

    /**
     * When only serviceId is given, Kotlin fills in the defaults, so the request asks for page 0,
     * count 10 and sort_by NEWEST, and q is left out while null. Passing null for any other
     * parameter drops that parameter too.
     */
    @GET("discounts/{service_id}/discounts")
    suspend fun getDiscounts(
        @Path("service_id") serviceId: String,
        @Query("q") query: String? = null,
        @Query("page") page: Int? = 0,
        @Query("count") count: Int? = 10,
        @Query("sort_by") sortBy: Discount.Sort? = Discount.Sort.NEWEST
    ): Response<List<DiscountDTO>>

    /**
     * Takes the same parameters and defaults as getDiscounts, but on the favorite sub-path.
     */
    @GET("discounts/{service_id}/discounts/favorite")
    suspend fun getFavoriteDiscounts(
        @Path("service_id") serviceId: String,
        @Query("q") query: String? = null,
        @Query("page") page: Int? = 0,
        @Query("count") count: Int? = 10,
        @Query("sort_by") sortBy: Discount.Sort? = Discount.Sort.NEWEST
    ): Response<List<DiscountDTO>>

    /**
     * page is required here, while count, sort_order and include are dropped when null.
     */
    @GET("discounts/submissions/{discount_id}/replies")
    suspend fun getReplies(
        @Path("discount_id") discountId: String,
        @Query("sort_order") sort: String?,
        @Query("page") page: Int,
        @Query("count") count: Int?,
        @Query("include") include: String?
    ): Response<List<Reply>>

    @GET("discounts/{discount_id}")
    suspend fun getDiscount(@Path("discount_id") discountId: String, @Query("include") include: String?): Response<DiscountDTO>

    /**
     * Every parameter defaults to null or, for filter, empty, so a bare call sends only the service
     * path. Each filter entry is sent as its own query parameter.
     */
    @GET("discounts/{service_id}/submissions")
    suspend fun getAllSubmissions(
        @Path("service_id") serviceId: String,
        @Query("page") page: Int? = null,
        @Query("count") count: Int? = null,
        @QueryMap filter: Map<String, String> = emptyMap(),
        @Query("include") include: String? = null
    ): Response<List<DiscountSubmission>>

    @PUT("discounts/{service_id}/discounts/favorite")
    suspend fun markFavorite(
        @Path("service_id") serviceId: String,
        @Body discount: FavoriteDiscountRequest
    ): Response<DiscountDTO>

    @HTTP(method = "DELETE", path = "discounts/{service_id}/discounts/favorite", hasBody = true)
    suspend fun unMarkFavorite(
        @Path("service_id") serviceId: String,
        @Body discount: FavoriteDiscountRequest
    ): Response<DiscountDTO>

    @GET("discounts/submissions/{discount_id}")
    suspend fun getSubmission(@Path("discount_id") discountId: String, @Query("include") include: String?): Response<DiscountSubmission>

    @GET("discounts/{service_id}/submissions/mine")
    suspend fun getMySubmissions(
        @Path("service_id") serviceId: String,
        @Query("page") page: Int?,
        @Query("count") count: Int?,
        @Query("include") include: String?
    ): Response<List<DiscountSubmission>>

    /**
     * include is a query parameter alongside the body, so a null include sends only the path and
     * the CreateDiscount body.
     */
    @POST("discounts/{service_id}/submissions")
    suspend fun createDiscount(
        @Path("service_id") serviceId: String,
        @Body newDiscount: CreateDiscount,
        @Query("include") include: String?
    ): Response<DiscountSubmission>

    @DELETE("discounts/submissions/{discount_id}/replies/{reply_id}")
    fun deleteReply(
        @Path("discount_id") discountId: String,
        @Path("reply_id") replyId: String
    ): Call<Void>


    @POST("discounts/submissions/{discount_id}/replies")
    fun saveReply(
        @Path("discount_id") discountId: String,
        @Body reply: CreateReply,
        @Query("include") include: String?
    ): Call<Reply>

    /**
     * Response<Void> carries no body, so success is known only from the status code.
     */
    @POST("discounts/submissions/{discount_id}/status")
    suspend fun updateSubmissionStatus(
        @Path("discount_id") discountId: String,
        @Body statusRequest: UpdateWorkflowStatus
    ): Response<Void>
}
