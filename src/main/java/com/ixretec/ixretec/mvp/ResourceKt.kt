/*
 * Turns a suspending Retrofit call into a cold Flow of Resource values: LOADING first, then one
 * SUCCESS with the body or one ERROR.
 */
package com.ixretec.ixretec.mvp

import com.ixretec.ixretec.api.utils.ApiError
import com.ixretec.ixretec.api.utils.ApiResponse
import kotlinx.coroutines.flow.flow
import retrofit2.Response

suspend fun <T> networkResource(block: suspend () -> Response<T>) = flow {
    emit(Resource.loadingResource<T>(null))
    try {
        val response = block.invoke()
        if (response.isSuccessful) emit(Resource.successResource<T>(response.body()!!))
        else {
            // ApiResponse reads the error from the failed response.
            val error: ApiError? = ApiResponse<T>(null, response).error
            emit(Resource.errorResource<T>(error ?: ApiError(Resource.ErrorType.NETWORK_ERROR, null), null))
        }
    } catch (e: Throwable) {
        emit(Resource.errorResource<T>(ApiError(Resource.ErrorType.NETWORK_ERROR, null), null))
    }
}
