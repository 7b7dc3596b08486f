/*
 * Search result kinds, where toString returns the wire string and BOTH joins all three kinds with
 * commas.
 */
package com.ixretec.ixretec.api.model

enum class SearchResponseType(val value: String) {
    COMPANIES("company"),
    HOUSEHOLD("household"),
    ACCOUNTS("account"),
    BOTH("company,account,household");

    override fun toString() = value

}
