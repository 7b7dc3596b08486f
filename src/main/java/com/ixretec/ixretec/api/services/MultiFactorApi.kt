package com.ixretec.ixretec.api.services

import com.ixretec.ixretec.api.model.AuthChallenge
import com.ixretec.ixretec.api.model.AuthFactor
import com.ixretec.ixretec.api.model.AuthFactorEnrollment
import com.ixretec.ixretec.api.model.CreateChallenge
import com.ixretec.ixretec.api.model.CreateFactor
import com.ixretec.ixretec.api.model.VerifyAuthFactor
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Factors are created and listed under accounts/mfa/factors, but challenged, verified and fetched
 * one at a time under mfa/factors/{factor_id}. Every call returns Response, so HTTP errors must be
 * checked through isSuccessful rather than caught.
 */
interface MultiFactorApi {

    /**
     * Creates an auth MFA factor to the current user.
     */
    @POST("accounts/mfa/factors")
    suspend fun createFactor(
            @Body createFactor: CreateFactor
    ): Response<AuthFactorEnrollment>

    /**
     *  createChallenge for entering the registered factor verification code.
     */
    @POST("mfa/factors/{factor_id}/challenges")
    suspend fun createChallenge(
            @Path("factor_id") factorId: String,
            @Body payload: CreateChallenge
    ): Response<AuthChallenge>

    /**
     * Verifies the auth MFA factor.
     */
    @POST("mfa/factors/{factor_id}/verify")
    suspend fun verifyFactor(
            @Path("factor_id") factorId: String,
            @Body payload: VerifyAuthFactor
    ): Response<AuthFactor>

    /**
     * Gets a list of MFA factors associated with the current user.
     */
    @GET("accounts/mfa/factors")
    suspend fun getFactors(): Response<List<AuthFactor>>

    /**
     * Gets an authentication factor associated with the current user by a given factor_id.
     */
    @GET("mfa/factors/{factor_id}")
    suspend fun getFactor(
            @Path("factor_id") factorId: String
    ): Response<AuthFactor>
}
