package com.ixretec.ixretec.api.model

import j9.c_2

import java.io.Serializable

/**
 * Each constant carries the same string as its annotation, e.g. TOTP holds "totp".
 */
enum class FactorType(val value: String) : Serializable {
    @c_2("totp")
    TOTP("totp"),

    @c_2("recovery")
    RECOVERY("recovery");
}
