package com.ixretec.ixretec.api.model

import j9.c_2

enum class IssueStatus(val value: String) {
    @c_2("open") OPEN("open"),
    @c_2("inprogress") IN_PROGRESS("inprogress"),
    @c_2("resolved") RESOLVED("resolved"),
    @c_2("closed") CLOSED("closed");

    /**
     * Yields the wire value, e.g. "inprogress" rather than IN_PROGRESS.
     */
    override fun toString(): String {
        return value
    }

    companion object {
        /**
         * Exact, case-sensitive match on the wire value; unknown text returns null.
         */
        fun fromValue(text: String) = values().firstOrNull { it.value == text }
    }
}
