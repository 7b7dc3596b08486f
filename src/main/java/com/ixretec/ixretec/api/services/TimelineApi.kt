/*
 * Declares Retrofit endpoints for channels and the company timeline: fetching channels, following,
 * marking as read, pinning messages and paging messages. Only getChannel is a suspend function;
 * the rest return Calls for the caller to run. Follow and unfollow share one path and differ only
 * by PUT versus DELETE, and pin and unpin do the same with POST versus DELETE.
 */
package com.ixretec.ixretec.api.services

import com.ixretec.ixretec.api.model.Channel
import com.ixretec.ixretec.api.model.CompleteMessage
import com.ixretec.ixretec.api.model.PinMessageRequest
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface TimelineApi {
    @GET("companies/{id}/channels/{channel_id}")
    suspend fun getChannel(
        @Path("id") communityId: String,
        @Path("channel_id") channelId: String,
        @Query("include") include: String?,
    ): Response<Channel>

    @PUT("companies/{id}/channels/{channel_id}/followers")
    fun followChannel(@Path("id") communityId: String, @Path("channel_id") channel: String): Call<Channel>

    /**
     * Every filter defaults to null and Retrofit drops null query parameters, so a bare call sends
     * only the company id.
     */
    @GET("companies/{id}/channels")
    fun getChannels(
        @Path("id") communityId: String,
        @Query("sorted") sorted: Boolean? = null,
        @Query("only_write") onlyWrite: Boolean? = null,
        @Query("include") include: String? = null,
        @Query("include_scheduled") includeScheduled: Boolean? = null,
    ): Call<List<Channel>>

    /**
     * channel, count, from and to narrow the timeline when given, and any of them passed as null
     * is left out of the query.
     */
    @GET("companies/{id}/timeline")
    fun getTimeline(
        @Path("id") communityId: String,
        @Query("channel") channel: String?,
        @Query("include") include: String?,
        @Query("count") count: Int?,
        @Query("from") from: Long?,
        @Query("to") to: Long?,
    ): Call<List<CompleteMessage>>

    @POST("companies/{id}/channels/{channel_id}/read")
    fun markChannelRead(@Path("id") communityId: String, @Path("channel_id") channel: String): Call<Void>

    /**
     * Responds with a Channel, as do follow, unfollow and unpin.
     */
    @POST("companies/{id}/channels/{channel_id}/pinned_message")
    fun pinMessage(@Path("id") communityId: String, @Path("channel_id") channel: String, @Body message: PinMessageRequest): Call<Channel>

    @DELETE("companies/{id}/channels/{channel_id}/followers")
    fun unFollowChannel(@Path("id") communityId: String, @Path("channel_id") channel: String): Call<Channel>

    @DELETE("companies/{id}/channels/{channel_id}/pinned_message")
    fun unPinMessage(@Path("id") communityId: String, @Path("channel_id") channel: String): Call<Channel>
}
