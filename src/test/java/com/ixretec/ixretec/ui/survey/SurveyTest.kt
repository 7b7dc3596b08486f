package com.ixretec.ixretec.ui.survey

import android.os.Bundle
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.lifecycle.DEFAULT_ARGS_KEY
import androidx.lifecycle.LiveData
import androidx.lifecycle.SAVED_STATE_REGISTRY_OWNER_KEY
import androidx.lifecycle.VIEW_MODEL_STORE_OWNER_KEY
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.navigation.fragment.NavHostFragment
import backend.Backend
import com.google.gson.JsonParser
import com.ixretec.ixretec.R
import com.ixretec.ixretec.activity.MainActivity
import com.ixretec.ixretec.activity.signIn
import com.ixretec.ixretec.api.model.OpenSurveyQuestion
import com.ixretec.ixretec.mvp.Resource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import com.ixretec.ixretec.waitFor

/**
 * A survey message (7301, by Kim, results public, one required open question), answered and its
 * results read through the survey view models as the app's Hilt graph builds them.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class SurveyTest {
    private val backend = Backend()

    @Before
    fun startBackend() {
        backend.start(Backend.DEFAULT_PORT)
        // A prelaunch community keeps MainActivity on its prelaunch screen.
        backend.data().getAsJsonArray("communities").map { it.asJsonObject }.first { it["id"].asString == "3001" }
            .getAsJsonObject("community_meta_data").addProperty("status", "prelaunch")
        backend.data().getAsJsonArray("messages").add(JsonParser.parseString("""
            {"msg_type": "Question", "id": "7301", "in_group_id": "3001", "channel_id": "7101",
             "created_at": "2026-12-14T10:00:00+0000", "title": "Late opening", "content": "<p>When?</p>",
             "company": "3001", "account": "1004", "is_private": false, "attachments": [], "embeds": [],
             "permissions": [], "publish_status": "published", "interested": [],
             "survey": {"user_type": "account", "results_public": true, "question_count": 1, "has_completed": false,
               "submission_count": 0, "latest_submissions": [],
               "questions": [{"id": "7311", "question_type": "OpenSurveyQuestion", "question": "Which evening?",
                 "is_required": true, "format": "short_text"}]}}"""))
    }

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun aSurveyIsAnsweredOnceAndOnlyWithItsRequiredAnswer() {
        val activity = launchSignedIn("1001")
        val survey = viewModel<SurveySubmitViewModel>(activity, bundleOf("messageId" to "7301"))
        assertEquals(Resource.Status.SUCCESS, settled(survey.questionResource).status)
        val questions = settled(survey.questions2) { it?.size == 1 }!!
        assertFalse(survey.validateAnswers())
        survey.setOpenAnswer(questions.single().question as OpenSurveyQuestion, "Thursday")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(survey.validateAnswers())

        assertEquals(Resource.Status.SUCCESS, settled(survey.submitSurvey()).status)
        val stored = backend.data().getAsJsonArray("survey_submissions").single().asJsonObject
        assertEquals("1001" to "Thursday",
            stored["account"].asString to stored.getAsJsonArray("answers")[0].asJsonObject["answer"].asString)
        assertEquals(Resource.Status.ERROR, settled(survey.submitSurvey()).status)
    }

    @Test
    fun theResultsShowEachQuestionsAnswers() {
        backend.data().getAsJsonArray("survey_submissions").add(JsonParser.parseString("""
            {"id": "7321", "created_at": "2026-12-14T11:00:00+0000", "message_id": "7301", "account": "1004",
             "company": "2002", "answers": [{"id": "7331", "question_type": "OpenSurveyQuestion", "question_id": "7311",
               "answer_type": "OpenSurveyAnswer", "answer": "Friday", "submission_id": "7321"}]}"""))
        val activity = launchSignedIn("1001")
        val results = viewModel<SurveyResultsViewModel>(activity, bundleOf("messageId" to "7301"))
        assertEquals(Resource.Status.SUCCESS, settled(results.questionResource).status)
        assertEquals(Resource.Status.SUCCESS, settled(results.submissionsByQuestion).status)
    }

    private inline fun <reified T : ViewModel> viewModel(activity: MainActivity, args: Bundle = Bundle()): T {
        val extras = MutableCreationExtras(activity.defaultViewModelCreationExtras).apply {
            set(DEFAULT_ARGS_KEY, args)
            set(SAVED_STATE_REGISTRY_OWNER_KEY, activity)
            set(VIEW_MODEL_STORE_OWNER_KEY, activity)
        }
        return ViewModelProvider.create(activity.viewModelStore, activity.defaultViewModelProviderFactory, extras)[T::class]
    }

    private fun <T> settled(live: LiveData<Resource<T>>): Resource<T> =
        settled(live) { it != null && it.status != Resource.Status.LOADING }!!

    private fun <T> settled(live: LiveData<T>, done: (T?) -> Boolean): T? {
        live.observeForever { }
        waitFor("$live") { done(live.value) }
        return live.value
    }

    private fun destination(activity: MainActivity) = activity.supportFragmentManager.fragments
        .filterIsInstance<NavHostFragment>().first().navController.currentDestination?.id

    private fun launchSignedIn(accountId: String): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.signIn(backend, accountId)
        waitFor("the start destination") { destination(activity) == R.id.prelaunch_FR }
        return activity
    }
}
