/*
 * Wraps a value of type T with a load status and an optional ApiError, so callers can show
 * loading, success or failure from one object. The companion factories fix the status, and only
 * errorResource carries an ApiError. Data may be null unless the Resource came from
 * successResource.
 */
package com.ixretec.ixretec.mvp

import com.ixretec.ixretec.api.utils.ApiError

data class Resource<T>(
    @JvmField val status: Status,
    @JvmField val data: T?,
    @JvmField val error: ApiError?
) {
    companion object {
        @JvmStatic
        fun <T> errorResource(errorType: ApiError, data: T?): Resource<T> {
            return Resource(Status.ERROR, data, errorType)
        }

        @JvmStatic
        fun <T> loadingResource(data: T?): Resource<T> {
            return Resource(Status.LOADING, data, null)
        }

        @JvmStatic
        fun <T> successResource(data: T): Resource<T> {
            return Resource(Status.SUCCESS, data, null)
        }
    }

    enum class Status {
        SUCCESS,
        ERROR,
        LOADING
    }

    /**
     * Kinds of failure passed into ApiError; networkResource falls back to NETWORK_ERROR.
     */
    enum class ErrorType {
        NETWORK_ERROR,
        SERVER_ERROR,
        REQUEST_ERROR,
        FORBIDDEN,
        NOTFOUND
    }

    /**
     * Two Resources are equal only when status, data and error all match by value.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Resource<*>) return false

        if (status != other.status) return false
        if (data != other.data) return false
        if (error != other.error) return false

        return true
    }

    override fun hashCode(): Int {
        var result = status.hashCode()
        result = 31 * result + (data?.hashCode() ?: 0)
        result = 31 * result + (error?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Resource(status=$status, data=$data, error=$error)"
    }
}
