/*
 * Uploads files to a community drive and reads its folders and resources through Retrofit. Uploads
 * go as multipart forms with a file part and a directory text part. The suspend upload returns
 * File directly, so a non-success status surfaces as an exception instead of a Response.
 */
package com.ixretec.ixretec.api.services

import com.ixretec.ixretec.api.model.Directory
import com.ixretec.ixretec.api.model.File
import com.ixretec.ixretec.api.model.Resource
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Url

interface FilesApi {

    @Multipart
    @POST("companies/{id}/drive/upload")
    fun uploadFile(
            @Path("id") id: String,
            @Part file: MultipartBody.Part,
            @Part("directory") directory: RequestBody
    ): Call<File>

    @Multipart
    @POST("companies/{id}/drive/upload")
    suspend fun uploadFileSuspend(
        @Path("id") id: String,
        @Part file: MultipartBody.Part,
        @Part("directory") directory: RequestBody
    ): File

    @GET
    fun getResource(@Url url: String): Call<File>

    /**
     * Overloads getResource by parameter list; resource fills one path segment and is URL-encoded,
     * so a slash in it does not add a segment.
     */
    @GET("companies/{id}/drive/{resource}")
    fun getResource(@Path("id") id: String, @Path("resource") resource: String): Call<Resource>

    @GET("companies/{id}/drive/public")
    fun getPublicFolder(@Path("id") id: String): Call<Directory>

    @GET("companies/{id}/drive/private")
    fun getPrivateFolder(@Path("id") id: String): Call<Directory>

    @GET("companies/{id}/drive/group")
    fun getGroupFolder(@Path("id") id: String): Call<Directory>

    @GET("companies/{id}/drive/photo")
    fun getPhotoFolder(@Path("id") id: String): Call<Directory>

}
