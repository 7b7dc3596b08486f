/*
 * Two gender constants; Gson uses the SerializedName strings, not the private value, for JSON.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

enum class Gender(private val value: String): Serializable {

    @SerializedName("male")
    MALE("male"),

    @SerializedName("female")
    FEMALE("female");

}
