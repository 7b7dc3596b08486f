/*
 * Declares the account endpoints that Retrofit turns into HTTP calls: the signed-in account, its
 * devices and active company, password flows, notifications, and welcome and environment data.
 * Suspend methods run inside a coroutine and return a Response whose status the caller must check.
 * Methods returning a Call send nothing until the caller executes or enqueues that Call.
 */
package com.ixretec.ixretec.api.services

import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.Device
import com.ixretec.ixretec.api.model.EnvironmentDTO
import com.ixretec.ixretec.api.model.Notification
import com.ixretec.ixretec.api.model.PasswordForgetRequest
import com.ixretec.ixretec.api.model.PasswordResetRequest
import com.ixretec.ixretec.api.model.SwitchActiveCompany
import com.ixretec.ixretec.api.model.VerifyCredentials
import com.ixretec.ixretec.api.model.VerifyResult
import com.ixretec.ixretec.api.model.Welcome
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface AccountApi {
    /**
     * Sends only the fields in the map as a partial update. The annotation keeps the Java
     * parameter type free of wildcards, which Retrofit needs in order to pick a body converter.
     */
    @JvmSuppressWildcards
    @PATCH("accounts/{id}")
    suspend fun editAccount(
        @Path("id") id: String,
        @Body updatedFields: Map<String, Any>
    ): Response<Unit>

    @POST("accounts/me/devices")
    suspend fun addDevice(@Body device: Device): Response<Unit>

    @HTTP(method = "DELETE", path = "accounts/me/devices", hasBody = true)
    suspend fun removeDevice(@Body device: Device): Response<Unit>

    @GET("accounts/me")
    suspend fun getMyAccount(): Response<Account>

    @PUT("accounts/me/active_company")
    suspend fun switchActiveCompany(
        @Body company: SwitchActiveCompany
    ): Response<Account>

    /**
     * Same path as the overload above, with the include query parameter added.
     */
    @GET("accounts/me")
    suspend fun getMyAccount(@Query("include") include: String): Response<Account>

    @GET("accounts/{id}")
    fun getAccount(
        @Path("id") id: String,
        @Query("include") include: String?
    ): Call<Account>

    /**
     * forgotPassword and resetPassword both PUT the same path and differ only in the body type
     * they send.
     */
    @PUT("accounts/password")
    fun forgotPassword(@Body forgetRequest: PasswordForgetRequest): Call<Void>

    @PUT("accounts/password")
    fun resetPassword(@Body forgetRequest: PasswordResetRequest): Call<Void>

    @PUT("accounts/password/verify")
    fun verifyCredentials(@Body verifyCredentials: VerifyCredentials): Call<VerifyResult>

    @GET("accounts/me/notifications")
    fun getNotifications(@Query("include") include: String?): Call<List<Notification>>

    @POST("accounts/me/notifications/read")
    suspend fun markNotificationsRead(): Response<Unit>

    // Extras
    @GET("welcome")
    suspend fun getWelcome(): Response<Welcome>

    @POST("welcome/read")
    suspend fun markWelcomeSeen(): Response<Unit>

    @GET("environments")
    suspend fun getEnvironments(
        @Query("include") include: String?
    ): Response<List<EnvironmentDTO>>

}
