package com.ixretec.ixretec.api.model

import j9.c_2

import java.io.Serializable

/**
 * Not a data class, so equality is by reference, not by companyId.
 */
class SwitchActiveCompany(
    @c_2("company")
    val companyId: String
) : Serializable
