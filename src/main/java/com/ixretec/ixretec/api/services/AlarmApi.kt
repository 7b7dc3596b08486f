/*
 * Declares the alarm endpoints for reading, raising, closing and replying to alarms, and for
 * reading or changing who receives them. Several reads exist twice, once returning a Call to
 * execute or enqueue and once as a suspend function returning a Response, and both versions hit
 * the same path.
 */
package com.ixretec.ixretec.api.services

import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.ChatChannel
import com.ixretec.ixretec.api.model.ChatMessageDTO
import com.ixretec.ixretec.api.model.Company
import com.ixretec.ixretec.api.model.Recipients
import com.ixretec.ixretec.api.model.SendChatMessage
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface AlarmApi {

    // Alarms
    @GET("alarms/{id}")
    fun getAlarm(@Path("id") id: String): Call<ChatChannel?>

    @GET("alarms/{id}")
    suspend fun getAlarmSuspend(@Path("id") id: String): Response<ChatChannel>

    @GET("alarms")
    fun getAlarms(@Query("include") include: String?): Call<List<ChatChannel>>

    @GET("alarms/{id}/replies")
    fun getAlarmReplies(@Path("id") id: String): Call<List<ChatMessageDTO>>

    /**
     * isTest is always sent as the is_test query parameter, while include is left out of the URL
     * when null.
     */
    @POST("alarms")
    suspend fun createAlarm(
        @Query("is_test") isTest: Boolean,
        @Query("include") include: String?
    ): Response<ChatChannel>

    @PUT("alarms/{id}/close")
    suspend fun closeAlarm(
        @Path("id") id: String
    ): Response<Void>

    @PUT("alarms/{id}/read")
    suspend fun markAlarmAsRead(
        @Path("id") id: String
    ): Response<Void>

    @PUT("alarms/{id}/onmyway")
    suspend fun onMyWay(
        @Path("id") id: String
    ): Response<ChatMessageDTO>

    @POST("alarms/{id}/replies")
    suspend fun postAlarmReply(
        @Path("id") id: String,
        @Body message: SendChatMessage
    ): Response<ChatMessageDTO>

    /**
     * Both recipient lookups use the same path, but this one also sends group. With the defaults,
     * personal_only is false and include is omitted.
     */
    @GET("alarms/recipients")
    fun getDefaultAlarmRecipients(
        @Query("group") community: String,
        @Query("personal_only") personalOnly: Boolean = false,
        @Query("include") include: String? = null
    ): Call<List<Company>>

    @GET("alarms/recipients")
    suspend fun getDefaultAlarmRecipientsSuspend(
        @Query("group") community: String,
        @Query("personal_only") personalOnly: Boolean = false,
        @Query("include") include: String? = null
    ): Response<List<Company>>

    @GET("alarms/recipients")
    fun getAlarmRecipients(
        @Query("personal_only") personalOnly: Boolean,
        @Query("include") include: String?
    ): Call<List<Company>>

    @GET("alarms/recipients")
    suspend fun getAlarmRecipientsSuspend(
        @Query("personal_only") personalOnly: Boolean,
        @Query("include") include: String?
    ): Response<List<Company>>

    @PUT("alarms/recipients")
    fun addAlarmRecipients(@Body recipients: Recipients): Call<Void>

    @HTTP(method = "DELETE", path = "alarms/recipients", hasBody = true)
    fun removeAlarmRecipients(@Body recipients: Recipients): Call<Void>

    /**
     * A GET on the read path lists the accounts that read the alarm, while markAlarmAsRead uses a
     * PUT on that same path.
     */
    @GET("alarms/{id}/read")
    fun getReadBy(@Path("id") id: String): Call<List<Account>>

}
