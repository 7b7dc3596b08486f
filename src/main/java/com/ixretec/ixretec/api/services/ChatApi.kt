/*
 * Declares the chat endpoints for searching users, creating and editing channels and their roles,
 * and fetching a chat token. Every method is a suspend function returning a Response.
 */
package com.ixretec.ixretec.api.services

import com.ixretec.ixretec.api.model.ChatChannelResponse
import com.ixretec.ixretec.api.model.ChatToken
import com.ixretec.ixretec.api.model.CreateChatChannel
import com.ixretec.ixretec.api.model.EditChannelRequest
import com.ixretec.ixretec.api.model.EditChannelRoleRequest
import com.ixretec.ixretec.api.model.SearchResult
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface ChatApi {

    /**
     * The query map is marked encoded, so its keys and values go into the URL as given and must
     * already be URL-encoded. count and page are always sent.
     */
    @GET("chat/search/users")
    suspend fun searchChatMembers(
        @QueryMap(encoded = true) query: Map<String, String>,
        @Query("chat_type") chatType: String?,
        @Query("community_id") communityId: String?,
        @Query("count") count: Int,
        @Query("page") page: Int,
        @Query("include") include: String?
    ): Response<SearchResult>

    @POST("chat/channels")
    suspend fun createChatChannel(@Body chatRequest: CreateChatChannel): Response<ChatChannelResponse>

    @POST("chat/token")
    suspend fun getToken(): Response<ChatToken>

    /**
     * Retrofit path-encodes cid, so a slash inside it is escaped rather than splitting the path.
     */
    @PATCH("chat/channels/{channel_cid}")
    suspend fun editChannel(
        @Path("channel_cid") cid: String,
        @Body editChannelRequest: EditChannelRequest
    ): Response<Unit?>

    @PUT("chat/channels/{channel_cid}/roles")
    suspend fun editChannelRole(
        @Path("channel_cid") cid: String,
        @Body editChannelRoleRequest: EditChannelRoleRequest
    ): Response<Unit?>
}
