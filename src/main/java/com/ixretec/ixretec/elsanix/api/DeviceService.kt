/*
 * Retrofit calls for the signed-in user's devices: listing, fetching, registering, renewing a
 * certificate and fetching the mobile key, plus reading the user. All are suspend functions, so
 * they must be called from a coroutine.
 */
package com.ixretec.ixretec.elsanix.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface DeviceService {

    @GET("/v1.1/me/devices")
    suspend fun getDeviceList(@Query("\$filter") oDataFilter: String): APIListResponse<Device>

    @GET("/v1.1/me/devices/{deviceId}")
    suspend fun getDevice(@Path("deviceId") deviceId: String): Response<Device>

    @POST("/v1.1/me/devices")
    suspend fun registerDevice(@Body deviceInfo: CreateDevice): DeviceWithCertificate

    @PUT("/v1.1/me/devices/{deviceId}/certificate")
    suspend fun updateDeviceCertificate(
        @Path("deviceId") deviceId: String,
        @Body params: UpdateCertificate
    ): DeviceWithCertificate

    @GET("/v1.1/me/devices/{deviceId}/mkey")
    suspend fun getMobileKey(@Path("deviceId") deviceId: String): MobileKey

    @GET("/v1.1/me")
    suspend fun getUser(): ElsaNixUser
}
