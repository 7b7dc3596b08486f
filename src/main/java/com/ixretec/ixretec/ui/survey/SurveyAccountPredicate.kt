/*
 * Returns true only when both survey and account are present, the survey's results are public and
 * the account's visibility is PRIVATE.
 */
package com.ixretec.ixretec.ui.survey

import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.Survey

internal object SurveyAccountPredicate : (Survey?, Account?) -> Boolean {
    override fun invoke(survey: Survey?, account: Account?): Boolean =
        account != null && survey != null && survey.resultsPublic && account.visibility == Account.Visibility.PRIVATE
}
