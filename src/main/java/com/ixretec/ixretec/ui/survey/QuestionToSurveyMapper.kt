/*
 * Pulls the survey out of a loaded question resource, giving null whenever the resource carries no
 * data yet.
 */
package com.ixretec.ixretec.ui.survey

import com.ixretec.ixretec.api.model.Question
import com.ixretec.ixretec.api.model.Survey
import com.ixretec.ixretec.mvp.Resource

internal object QuestionToSurveyMapper : (Resource<Question>) -> Survey? {
    override fun invoke(questionMessage: Resource<Question>): Survey? = questionMessage.data?.survey
}
