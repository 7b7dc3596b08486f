/*
 * Describes a banned person as read from JSON. Only the names and gender are required, and
 * fullName joins the two names with one space.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.Date

data class BannedPerson(
        @SerializedName("given_name") val givenName: String,
        val surname: String,
        val gender: Gender,
        val birthdate: Date?,
        val birthplace: String?,
        val comments: String?,
        val image: File?,
        val address: Address?
) : Serializable {
    val fullName: String
        get() = "$givenName $surname"

    fun areContentsEqual(o: BannedPerson): Boolean {
        // The match is one-sided. It holds when the full names are equal and either the other
        // person has no image, or both have images whose contents are equal.
        return o.fullName == fullName && (o.image == null || image != null && o.image.areContentsEqual(image))
    }
}
