/*
 * Tests survey answering and results against a local Backend in two ways: by driving
 * SurveySubmitViewModel and SurveyResultsViewModel taken from the launched activity, and by
 * tapping through the journal UI. Before each test, setup adds a survey message with one required
 * open question to the backend's messages; a test may then edit the data further before launching.
 * Answers flow from the view-model setters through validateAnswers and submitSurvey into the
 * backend's survey_submissions, which the tests read back as JSON. Results are read either from
 * the results view model or, in the UI test, from the results pager and its bar chart.
 */
package com.ixretec.ixretec.ui.survey

import com.ixretec.ixretec.stopLaunched
import com.ixretec.ixretec.prelaunch
import com.ixretec.ixretec.launchSignedIn
import com.ixretec.ixretec.viewModel
import com.ixretec.ixretec.settled
import com.ixretec.ixretec.text
import com.ixretec.ixretec.waitFor
import com.ixretec.ixretec.await
import com.ixretec.ixretec.ui.dialogs.CompanyListDialogFragment
import com.ixretec.ixretec.ui.messages.JournalAdapter
import android.graphics.Rect
import android.graphics.RectF
import com.ixretec.ixretec.tap
import com.ixretec.ixretec.tapView
import com.ixretec.ixretec.touch
import java.io.File
import androidx.core.view.children
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager2.widget.ViewPager2
import com.github.mikephil.charting.charts.BarChart
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import android.os.Looper
import androidx.core.os.bundleOf
import backend.Backend
import com.google.gson.JsonParser
import com.ixretec.ixretec.R
import com.ixretec.ixretec.pickFile
import com.ixretec.ixretec.api.model.MultiChoiceSurveyQuestion
import com.ixretec.ixretec.api.model.OpenSurveyQuestion
import com.ixretec.ixretec.api.model.RowAnswer
import com.ixretec.ixretec.api.model.StarSurveyQuestion
import com.ixretec.ixretec.api.model.UploadSurveyQuestion
import com.ixretec.ixretec.mvp.Resource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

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
        // Tests refer to message id 7301 and question id 7311; has_completed starts false, so the
        // first submission is accepted.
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
    fun stopBackend() {
        stopLaunched()
        backend.stop()
    }

    @Test
    fun aSurveyIsAnsweredOnceAndOnlyWithItsRequiredAnswer() {
        backend.prelaunch()
        val activity = launchSignedIn(backend, "1001", R.id.prelaunch_FR)
        // The messageId argument selects which message the view model loads.
        val survey = activity.viewModel<SurveySubmitViewModel>(bundleOf("messageId" to "7301"))
        // The question must load successfully before the form questions are read.
        assertEquals(Resource.Status.SUCCESS, settled(survey.questionResource).status)
        val questions = settled(survey.formQuestionsLiveData) { it?.size == 1 }!!
        // While the required open question has no answer, validation fails.
        assertFalse(survey.validateAnswers())
        survey.setOpenAnswer(questions.single().question as OpenSurveyQuestion, "Thursday")
        // The main looper is paused, so idling it runs the posted work and applies the answer
        // before validation runs again.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(survey.validateAnswers())

        assertEquals(Resource.Status.SUCCESS, settled(survey.submitSurvey()).status)
        // single requires exactly one stored submission for message 7301.
        val stored = backend.data().getAsJsonArray("survey_submissions").single { it.asJsonObject["message_id"].asString == "7301" }.asJsonObject
        assertEquals("1001" to "Thursday",
            stored["account"].asString to stored.getAsJsonArray("answers")[0].asJsonObject["answer"].asString)
        // The message, read again after the answer, shows it answered: results, no second "Take survey"
        waitFor("the survey answered") { survey.questionResource.value?.data?.survey?.hasCompleted == true }
        // Once the message reads as completed, a second submit ends in ERROR.
        assertEquals(Resource.Status.ERROR, settled(survey.submitSurvey()).status)
    }

    @Test
    fun aSurveyIsTakenFromItsMessageInTheJournal() {
        // The seed's Christmas market survey (7007): Kim answered Yes to its single-choice question, the third; the fourth takes a file, required here
        backend.data().getAsJsonArray("messages").map { it.asJsonObject }.first { it["id"].asString == "7007" }
            .getAsJsonObject("survey").getAsJsonArray("questions")[3].asJsonObject.addProperty("is_required", true)
        val activity = launchSignedIn(backend, "1001", R.id.journal)
        val list = { activity.findViewById<RecyclerView>(R.id.recycler_view_2) }
        // Waits on the adapter's list, because the message's row is not laid out until the list
        // scrolls to it.
        waitFor("the survey's message") { (list()?.adapter as? JournalAdapter)?.currentList?.any { it.id == "7007" } == true }
        list().scrollToPosition((list().adapter as JournalAdapter).currentList.indexOfFirst { it.id == "7007" })
        // A lambda, so each call reads the rows laid out at that moment.
        val row = { list().children.firstOrNull { "Christmas market" in text(it) } }
        waitFor("its row") { row()?.findViewById<View>(R.id.take_survey_button)?.isShown == true }
        tap(row()!!.findViewById(R.id.take_survey_button))
        // Only a shown field with a nonzero height counts, so the wait ends once the field is
        // actually laid out.
        val field = { activity.findViewById<TextView>(R.id.textInput)?.takeIf { it.isShown && it.height > 0 } }
        waitFor("the question and its field") { field() != null && "What went well?" in text(activity.findViewById(R.id.survey_slides)) }
        field()!!.text = "Thursday"
        val slides = activity.findViewById<ViewPager2>(R.id.survey_slides)
        // Each tap on secondary_button advances one page; the loop moves from page 0 to page 2 and
        // waits for each move before the next tap.
        for (page in 1..2) tap(activity.findViewById(R.id.secondary_button)).also { await { slides.currentItem == page } }
        assertEquals(activity.getString(R.string.previous), activity.findViewById<TextView>(R.id.action_button).text.toString())
        tapView(slides, "Not sure")
        // One more step reaches page 3, the upload question.
        tap(activity.findViewById(R.id.secondary_button)).also { await { slides.currentItem == 3 } }
        // The bytes are arbitrary; the test later identifies the file only by its name.
        val photo = File.createTempFile("stand", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        fun pickPhoto() = pickFile(activity, slides.findViewById(R.id.image_picker), photo)
        // The picked file's row: its Remove takes it off again, and the photo is picked anew
        pickPhoto()
        // Finds the picked file's row in item_list by the temp file's name, or null while no such
        // row exists.
        val picked = { slides.findViewById<RecyclerView>(R.id.item_list)?.children?.firstOrNull { photo.name in text(it) } }
        await { picked() != null }
        // The row's menu button removes the file; the picker must then show again.
        tap(picked()!!.findViewById(R.id.menu_button))
        await { picked() == null && slides.findViewById<View>(R.id.image_picker).isShown }
        pickPhoto()
        await { picked() != null }
        // While the backend takes the photo (held here by its lock), the progress bar shows in place of the question and its buttons
        synchronized(backend) {
            tap(activity.findViewById(R.id.skip_button))
            assertTrue(activity.findViewById<View>(R.id.progress_bar).isShown && !slides.isShown && !activity.findViewById<View>(R.id.survey_slider_navigation).isShown)
        }
        // The stored submission must contain both the typed text and the photo's file name.
        waitFor("the stored answer") { backend.data().getAsJsonArray("survey_submissions").any { "Thursday" in it.toString() && photo.name in it.toString() } }
        // View result (no Next or Submit of the form), on to the third question: its chart's Not sure bar (me only) opens who answered
        waitFor("the results button") { activity.findViewById<View>(R.id.survey_done_results_btn)?.isShown == true }
        tap(activity.findViewById(R.id.survey_done_results_btn))
        val results = { activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
            .childFragmentManager.fragments.filterIsInstance<SurveyResultsFragment>().firstOrNull() }
        waitFor("the results") { results()?.view?.findViewById<View>(R.id.right_nav)?.isShown == true }
        assertFalse(results()!!.requireView().findViewById<View>(R.id.survey_slider_navigation).isShown)
        val pager = results()!!.requireView().findViewById<ViewPager2>(R.id.view_pager)
        // Each tap on right_nav moves the results pager one page; two taps reach the third
        // question, at index 2.
        for (page in 1..2) tap(results()!!.requireView().findViewById(R.id.right_nav)).also { await { pager.currentItem == page } }
        // Position 2 in the page's RecyclerView holds the third question's chart; this is null
        // until that holder is bound.
        val chart = { (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(2)?.itemView?.findViewById<BarChart>(R.id.chart) }
        // Finds the first data set's entry by its formatted x-axis label rather than by the
        // option's position.
        val notSure = { chart()?.let { c -> c.data?.getDataSetByIndex(0)?.entries?.firstOrNull { c.xAxis.valueFormatter.getAxisLabel(it.x, c.xAxis) == "Not sure" } } }
        val bar = RectF()
        // getBarBounds fills bar; a width above one pixel shows the chart has laid out its bars.
        await { notSure()?.let { chart()!!.getBarBounds(it, bar) }; bar.width() > 1 }
        // A finger on the bar (swiped into view): the chart's place in its window plus the bar's in the chart
        chart()!!.requestRectangleOnScreen(Rect().also { bar.roundOut(it) }, true)
        shadowOf(Looper.getMainLooper()).idle()
        // The touch point in window coordinates is the chart's window position plus the bar's
        // centre within the chart.
        val at = IntArray(2).also { chart()!!.getLocationInWindow(it) }
        touch(chart()!!.rootView, at[0] + bar.centerX(), at[1] + bar.centerY())
        // The list of who answered is a dialog fragment added to the results fragment's child
        // manager under this tag.
        val who = { results()!!.childFragmentManager.findFragmentByTag("fragment_survey_list") as? CompanyListDialogFragment }
        // Yields an empty string while the dialog or its window is missing.
        val answered = { who()?.dialog?.window?.decorView?.let { text(it) } ?: "" }
        waitFor("who answered Not sure") { "Alex Jansen" in answered() }
        // Only accounts that chose Not sure appear; the author of the survey, who answered Yes,
        // must be absent.
        assertFalse("Kim Visser" in answered())
        // Back, past the list, from the results: the form again
        who()!!.dialog!!.onBackPressed()
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor("the form again") { results() == null && activity.findViewById<View>(R.id.survey_done_results_btn)?.isShown == true }
    }

    @Test
    fun requiredChoiceStarAndUploadQuestionsTakeTheirAnswersLists() {
        // 7301 gets a required multi-choice, star and upload question; the app sends their answers as lists under answers
        backend.data().getAsJsonArray("messages").map { it.asJsonObject }.first { it["id"].asString == "7301" }.getAsJsonObject("survey")
            .getAsJsonArray("questions").apply {
                // Answers use the ids from option_objects, here 1 and 2.
                add(JsonParser.parseString("""{"id": "7312", "question_type": "MultiChoiceSurveyQuestion", "question": "Which evenings?",
                    "is_required": true, "options": ["Thursday", "Friday"], "option_objects": [{"id": 1, "value": "Thursday"}, {"id": 2, "value": "Friday"}],
                    "other_option_enabled": false}"""))
                add(JsonParser.parseString("""{"id": "7313", "question_type": "StarSurveyQuestion", "question": "How were they?", "is_required": true,
                    "options": [1, 2, 3, 4, 5], "option_objects": [], "rows": ["Music"], "row_objects": [{"id": 1, "value": "Music"}]}"""))
                add(JsonParser.parseString("""{"id": "7314", "question_type": "UploadSurveyQuestion", "question": "A photo?", "is_required": true,
                    "images_only": false, "allow_multiple": false}"""))
            }
        backend.prelaunch()
        val activity = launchSignedIn(backend, "1001", R.id.prelaunch_FR)
        val survey = activity.viewModel<SurveySubmitViewModel>(bundleOf("messageId" to "7301"))
        // Questions keep the order they were added: open, multi-choice, star, upload; hence the
        // indices below.
        val questions = settled(survey.formQuestionsLiveData) { it?.size == 4 }!!.map { it.question }
        survey.setOpenAnswer(questions[0] as OpenSurveyQuestion, "Thursday")
        // Row id 1 is rated 4, stored as a row and answer object.
        survey.setStarAnswer(questions[2] as StarSurveyQuestion, mapOf(1 to RowAnswer(1, 4)))
        // An already saved file is given as the upload answer, so no file is picked.
        survey.setUploadAnswer(questions[3] as UploadSurveyQuestion, alreadySaved = listOf(com.ixretec.ixretec.api.model.File().apply { url = "http://127.0.0.1:8089/files/stand.png" }))
        // The multi-choice answer is first set to no options at all.
        survey.setMultiChoiceAnswer(questions[1] as MultiChoiceSurveyQuestion, emptySet(), null)
        shadowOf(Looper.getMainLooper()).idle()
        // An empty list is no answer
        assertEquals(Resource.Status.ERROR, settled(survey.submitSurvey()).status)
        survey.setMultiChoiceAnswer(questions[1] as MultiChoiceSurveyQuestion, setOf(1, 2), null)
        shadowOf(Looper.getMainLooper()).idle()
        // With both options chosen, all four required questions are answered and the submit
        // succeeds.
        assertEquals(Resource.Status.SUCCESS, settled(survey.submitSurvey()).status)
        val stored = backend.data().getAsJsonArray("survey_submissions").single { it.asJsonObject["message_id"].asString == "7301" }.toString()
        // The multi-choice answer is stored as a list of option ids; the star answer as a list of
        // row and answer objects.
        assertTrue(""""answers":[1,2]""" in stored && """"answers":[{"row":1,"answer":4}]""" in stored && "stand.png" in stored)
    }

    @Test
    fun theResultsShowEachQuestionsAnswers() {
        // A submission already stored from account 1004 that answers question 7311.
        backend.data().getAsJsonArray("survey_submissions").add(JsonParser.parseString("""
            {"id": "7321", "created_at": "2026-12-14T11:00:00+0000", "message_id": "7301", "account": "1004",
             "company": "2002", "answers": [{"id": "7331", "question_type": "OpenSurveyQuestion", "question_id": "7311",
               "answer_type": "OpenSurveyAnswer", "answer": "Friday", "submission_id": "7321"}]}"""))
        backend.prelaunch()
        val activity = launchSignedIn(backend, "1001", R.id.prelaunch_FR)
        val results = activity.viewModel<SurveyResultsViewModel>(bundleOf("messageId" to "7301"))
        assertEquals(Resource.Status.SUCCESS, settled(results.questionResource).status)
        // Submissions grouped by question id.
        val byQuestion = settled(results.submissionsByQuestion)
        assertEquals(Resource.Status.SUCCESS, byQuestion.status)
        // getValue throws if question 7311 has no group, and single requires exactly one answer in
        // it.
        val answer = byQuestion.data!!.getValue("7311").single()
        assertEquals(listOf("7321", "Friday", "1004"), listOf(answer.id, answer.open_answer, answer.account.id))
    }
}
