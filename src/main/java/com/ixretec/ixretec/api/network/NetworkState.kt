/*
 * Describes the state of a network request as running, succeeded or failed, with an error category
 * only when it failed. Callers take the shared running and success instances from the companion,
 * and build failure states from a caught Throwable, which fromThrowable sorts into forbidden,
 * network or server errors.
 */
package com.ixretec.ixretec.api.network

import com.ixretec.ixretec.mvp.Resource
import java.io.IOException
import java.net.HttpURLConnection
import retrofit2.HttpException

/**
 * The constructor is private, so states come only from the companion factories, and error stays
 * null for running and success.
 */
class NetworkState private constructor(
    val status: Status,
    val error: Resource.ErrorType? = null
) {

    enum class Status {
        RUNNING, SUCCESS, FAILED
    }

    companion object {
        private val SUCCESS_STATE = NetworkState(Status.SUCCESS)
        private val RUNNING_STATE = NetworkState(Status.RUNNING)

        /**
         * An HttpException with code 403 gives FORBIDDEN, and every other HTTP code, 400 included,
         * gives SERVER_ERROR. Any other IOException gives NETWORK_ERROR, and anything else gives
         * SERVER_ERROR.
         */
        fun fromThrowable(throwable: Throwable): NetworkState {
            return if (throwable is HttpException) {
                val resourceError: Resource.ErrorType = when (throwable.code()) {
                    HttpURLConnection.HTTP_FORBIDDEN -> Resource.ErrorType.FORBIDDEN
                    HttpURLConnection.HTTP_BAD_REQUEST -> Resource.ErrorType.SERVER_ERROR
                    else -> Resource.ErrorType.SERVER_ERROR
                }

                NetworkState(Status.FAILED, resourceError)
            } else {
                val error: Resource.ErrorType =
                    if (throwable is IOException) Resource.ErrorType.NETWORK_ERROR else Resource.ErrorType.SERVER_ERROR
                NetworkState(Status.FAILED, error)
            }
        }

        fun success() = SUCCESS_STATE

        fun running() = RUNNING_STATE
    }


    /**
     * Equality compares only status and error, matching hashCode below, so two separately built
     * FAILED states with the same error are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is NetworkState) {
            return false
        }

        if (this.status != other.status) {
            return false
        }

        return if (this.error != other.error) {
            false
        } else {
            true
        }
    }

    override fun hashCode(): Int {
        var result = status.hashCode()
        result = 31 * result + (error?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "NetworkState(status=$status, error=$error)"
    }
}
