package com.ixretec.ixretec.api.model

import j9.c_2

import java.io.Serializable

/**
 * Both fields are required, so a factor always carries a type and a brand id.
 */
data class CreateFactor(
    @c_2("factor_type")
    val factorType: FactorType,
    @c_2("brand_id")
    val brandId: String,
) : Serializable
