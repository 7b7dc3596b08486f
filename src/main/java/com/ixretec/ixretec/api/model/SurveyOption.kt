/*
 * A survey choice whose id 9999 marks the special "other" option.
 */
package com.ixretec.ixretec.api.model

import java.io.Serializable

data class SurveyOption(
    val id: Int,
    val value: String
) : Serializable {

    companion object {
        const val OTHER_OPTION_ID = 9999
    }

    fun isOtherOption(): Boolean = id == OTHER_OPTION_ID
}
