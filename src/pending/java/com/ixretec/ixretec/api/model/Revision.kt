package com.ixretec.ixretec.api.model

import j9.c_2
import java.util.Date

/**
 * Plain value holder; data-class equality compares time, account and company together.
 */
data class Revision(@c_2("revision_time") val revisionTime: Date,
                    val account: Account,
                    val company: Company)
