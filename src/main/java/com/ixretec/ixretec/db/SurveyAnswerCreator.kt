/*
 * Links an id with its Company and Account, kept whole through code shrinking.
 */
package com.ixretec.ixretec.db

import androidx.annotation.Keep
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.Company

@Keep // creator of the survey answer
data class SurveyAnswerCreator(
    var id: String,
    var company: Company,
    var account: Account
)
