/*
 * Sign-up request parsed by Gson, with created_at, to_company and to_community mapped from
 * snake_case keys and an account that may be null. areIdsEqual matches on id alone, while
 * areContentsEqual uses data-class equality over all six fields, createdAt included.
 */
package com.ixretec.ixretec.api.model

import com.ixretec.ixretec.api.utils.ContentComparable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

data class SignupRequest(val id: String,
                         @SerializedName("created_at") val createdAt: Date,
                         val status: SignupRequestStatus,
                         @SerializedName("to_company") val toCompany: Company,
                         @SerializedName("to_community") val toCommunity: Company,
                         val account: Account?
) : ContentComparable, Serializable {
    override fun areIdsEqual(o: ContentComparable): Boolean = o is SignupRequest && this.id == o.id

    override fun areContentsEqual(o: ContentComparable): Boolean = o == this
}
