/*
 * Declares the Retrofit endpoints for signup requests, account creation, email verification and
 * company roles. Most methods return a Call that the caller must execute or enqueue. getRoles and
 * deleteSignupRequest are suspend functions, so they must be called from a coroutine.
 */
package com.ixretec.ixretec.api.services

import com.ixretec.ixretec.api.model.CreateAccount
import com.ixretec.ixretec.api.model.EditSignupRequest
import com.ixretec.ixretec.api.model.EmailConfirmToken
import com.ixretec.ixretec.api.model.Role
import com.ixretec.ixretec.api.model.SignupRequest
import com.ixretec.ixretec.api.model.SignupValidationRequest
import com.ixretec.ixretec.api.model.SignupValidationResult
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface SignupApi {

    @PATCH("signup/requests/{req_id}")
    fun editSignupRequest(@Path("req_id") reqId: String, @Body request: EditSignupRequest): Call<Void>

    /**
     * Retrofit leaves out the include query parameter when it is null, so the server then receives
     * only the company id.
     */
    @GET("companies/{id}/signup/requests")
    fun getOpenSignupRequests(
        @Path("id") id: String,
        @Query("include") include: String?,
    ): Call<List<SignupRequest>>

    @GET("signup/requests/{req_id}")
    fun getSignupRequest(@Path("req_id") reqId: String): Call<SignupRequest?>

    @POST("accounts")
    fun createAccount(@Body account: CreateAccount): Call<Void?>

    @POST("accounts/verify")
    fun verifyEmailExists(@Body request: SignupValidationRequest): Call<SignupValidationResult?>

    @POST("accounts/confirm/send")
    fun resendEmailConfirmation(): Call<Void?>

    @POST("accounts/confirm")
    fun confirmEmailToken(@Body token: EmailConfirmToken): Call<Void?>

    /**
     * The list is returned directly, so a non-2xx response surfaces as an HttpException rather
     * than as a value.
     */
    @GET("companies/{id}/roles")
    suspend fun getRoles(
        @Path("id") id: String,
        @Query("assignable_only") assignableOnly: Boolean
    ): List<Role>

    /**
     * Wrapping the result in Response leaves the status check to the caller, so a failed delete
     * does not throw.
     */
    @DELETE("signup/requests/{req_id}")
    suspend fun deleteSignupRequest(@Path("req_id") reqId: String): Response<Void>
}
