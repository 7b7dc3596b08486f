/*
 * Records when a revision happened and which account and company made it.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName
import java.util.Date

data class Revision(@SerializedName("revision_time") val revisionTime: Date,
                    val account: Account,
                    val company: Company)
