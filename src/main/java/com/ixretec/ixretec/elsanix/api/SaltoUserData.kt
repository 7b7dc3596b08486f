package com.ixretec.ixretec.elsanix.api

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * A null user id unlinks the account from Salto KS.
 */
data class SaltoUserData(
    @SerializedName("salto_user_id") val saltoUserId: String?
) : Serializable
