package com.ixretec.ixretec.api.model

import j9.c_2

enum class SurveyUserType(val value: String) {
    @c_2("company") COMPANY("company"),
    @c_2("account") ACCOUNT("account");

    override fun toString(): String {
        return value
    }

    companion object {
        /**
         * Matching is case-sensitive. Unknown text returns null instead of throwing as valueOf
         * would.
         */
        fun fromValue(text: String): SurveyUserType? {
            values().firstOrNull { it.value == text }?.let {
                return it
            }
            return null;
        }
    }
}
