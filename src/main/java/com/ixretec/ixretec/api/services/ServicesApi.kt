/*
 * Reads a community's services, either as a list or one by its sid, each through a Call that runs
 * on execute() or enqueue().
 */
package com.ixretec.ixretec.api.services

import com.ixretec.ixretec.api.model.Service
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ServicesApi {

    @GET("companies/{id}/services")
    fun getServices(
        @Path("id") id: String,
        @Query("include") include: String
    ): Call<List<Service>>

    @GET("companies/{id}/services/{sid}")
    fun getService(
        @Path("id") id: String,
        @Path("sid") sid: String,
        @Query("include") include: String
    ): Call<Service>
}
