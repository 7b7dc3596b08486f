/*
 * Declares the endpoints under a company id: its targets and favorite targets, groups, members,
 * metadata and member search. Every method returns a Call or a Response except getFavoriteGroups,
 * which returns the list directly and so throws on failure.
 */
package com.ixretec.ixretec.api.services

import com.ixretec.ixretec.api.model.Chain
import com.ixretec.ixretec.api.model.CommunityChain
import com.ixretec.ixretec.api.model.CommunityMetaData
import com.ixretec.ixretec.api.model.QuickList
import com.ixretec.ixretec.api.model.SearchResult
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface CommunityApi {

    /**
     * Fetches one target by qid, while getGroups lists all targets with an optional channel
     * parameter.
     */
    @GET("companies/{id}/targets/{qid}")
    fun getGroup(
        @Path("id") id: String,
        @Path("qid") qid: String,
        @Query("include") include: String?
    ): Call<QuickList>

    @GET("companies/{id}/groups")
    suspend fun getCommunities(
        @Path("id") id: String,
        @Query("include_self") includeSelf: Boolean,
        @Query("include") include: String?
    ): Response<List<CommunityChain>>

    @GET("companies/{id}/members")
    fun getMembers(
        @Path("id") id: String,
        @Query("include_self") includeSelf: Boolean,
        @Query("include") include: String?
    ): Call<List<Chain>>

    @GET("companies/{id}/targets")
    fun getGroups(
        @Path("id") id: String,
        @Query("include") include: String?,
        @Query("channel") channel: String?
    ): Call<List<QuickList>>

    /**
     * A suspend method returning the body type throws HttpException on a non-2xx status and
     * IOException on transport failure. NetworkState.fromThrowable can turn either into a FAILED
     * state.
     */
    @GET("companies/{id}/targets/favorites")
    suspend fun getFavoriteGroups(
        @Path("id") id: String,
        @Query("include") include: String?
    ): List<QuickList>

    /**
     * The query map is marked encoded, so its values must already be URL-encoded.
     * searchMembersLoggedOut below builds the same request shape.
     */
    @GET("companies/{id}/search")
    suspend fun searchMembers(
        @Path("id") id: String,
        @QueryMap(encoded = true) query: Map<String, String>,
        @Query("page") page: Int,
        @Query("count") count: Int,
        @Query("type") type: String?,
        @Query("include") include: String?
    ): Response<SearchResult>

    @GET("companies/{id}/search")
    suspend fun searchMembersLoggedOut(
        @Path("id") id: String,
        @QueryMap(encoded = true) query: Map<String, String>,
        @Query("page") page: Int,
        @Query("count") count: Int,
        @Query("type") type: String?,
        @Query("include") include: String?
    ): Response<SearchResult>

    @GET("companies/{id}/meta")
    fun getMetaData(
        @Path("id") id: String,
        @Query("include") include: String?
    ): Call<CommunityMetaData>
}
