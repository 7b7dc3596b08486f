/*
 * Message kinds exchanged with the API, each bound by Gson to the same string it reports.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

enum class MsgTypeEnum(private val value: String) : Serializable {
    @SerializedName("Message") MESSAGE("Message"),
    @SerializedName("Alert") ALERT("Alert"),
    @SerializedName("Event") EVENT("Event"),
    @SerializedName("Question") QUESTION("Question"),
    @SerializedName("DynamicSupply") DYNAMICSUPPLY("DynamicSupply"),
    @SerializedName("Issue") ISSUE("Issue"),
    @SerializedName("IssueV2") ISSUEV2("IssueV2");

    /**
     * Returns the wire string, so "IssueV2" for ISSUEV2 rather than the constant name.
     */
    override fun toString(): String = value
}
