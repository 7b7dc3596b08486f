package com.ixretec.ixretec.ui.forms

import com.ixretec.ixretec.navController
import com.ixretec.ixretec.launchSignedIn
import com.ixretec.ixretec.openService
import com.ixretec.ixretec.viewModel
import com.ixretec.ixretec.text
import com.ixretec.ixretec.settled
import android.os.Looper
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.asLiveData
import backend.Backend
import com.google.android.material.tabs.TabLayout
import com.ixretec.ixretec.R
import com.ixretec.ixretec.activity.MainActivity
import com.ixretec.ixretec.api.model.ApprovalStepStatus
import com.ixretec.ixretec.api.model.OpenSurveyQuestion
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.ui.forms.create.CreateSubmissionViewModel
import com.ixretec.ixretec.ui.forms.dialog.ApprovalFlowStatusViewModel
import com.ixretec.ixretec.ui.forms.dialog.ConfirmWorkflowStatusDialog
import com.ixretec.ixretec.ui.forms.dialog.ConfirmWorkflowViewModel
import com.ixretec.ixretec.views
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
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
import com.ixretec.ixretec.waitFor
import com.ixretec.ixretec.waitForReplies

/**
 * Request forms of service 5301 (form 8301: a required licence plate, optional remarks, one
 * policy), through the view models as the app's Hilt graph builds them for MainActivity, against
 * the backend stand-in. Kim (1004) manages the service.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class RequestFormsTest {
    private val backend = Backend()

    @Before
    fun startBackend() {
        backend.start(Backend.DEFAULT_PORT)
        // Prelaunch communities keep MainActivity on its prelaunch screen.
        backend.data().getAsJsonArray("communities").map { it.asJsonObject }
            .forEach { it.getAsJsonObject("community_meta_data").addProperty("status", "prelaunch") }
    }

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun theServicesLinkOpensTheFormsHomeWithTheFormsTabOfTheServiceForms() {
        val activity = launchSignedIn(backend, "1001", R.id.prelaunch_FR)
        activity.navController().navigate(Uri.parse("ixretec://communities/3001/services/request_forms/5301?origin=services_list"))
        waitFor("the form card") { "Parking permit" in text(activity.window.decorView) }
        val tabs = activity.findViewById<TabLayout>(R.id.tabs)
        assertEquals(3, tabs.tabCount)
    }

    @Test
    fun theHomeListsTheFormsAndAFilledInFormIsSubmittedOnceAnsweredAndAgreed() {
        val activity = launchSignedIn(backend, "1001", R.id.prelaunch_FR)
        val home = activity.viewModel<RequestFormsViewModel>()
        home.hasManagementPermission.observeForever { }
        home.updateQuery("3001", "5301")
        val forms = settled(home.formsResource)
        assertEquals(listOf("Parking permit"), forms.data!!.map { it.name })
        assertEquals(true, settled(home.hasManagementPermission) { it != null })

        val create = activity.viewModel<CreateSubmissionViewModel>(bundleOf("formId" to "8301"))
        val questions = settled(create.formQuestions.asLiveData()) { it?.size == 2 }!!
        assertFalse(create.validateAnswers())
        create.setOpenAnswer(questions.first().question as OpenSurveyQuestion, "AB-12-CD")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(create.validateAnswers())
        waitFor("the policies") { create.additionalTerms.value.size == 1 }
        assertFalse(create.validateTerms())
        create.setPolicyChecked("0", true)
        waitFor("the checked policy") { create.additionalTerms.value.single().isChecked }
        assertTrue(create.validateTerms())

        val created = settled(create.createSubmission())
        assertEquals(Resource.Status.SUCCESS, created.status)
        val stored = backend.data().getAsJsonArray("request_submissions").single().asJsonObject
        assertEquals(created.data!!.id to "AB-12-CD",
            stored["id"].asString to stored.getAsJsonArray("submission_answers")[0].asJsonObject["answer"].asString)
    }


    @Test
    fun theAuthorOpensTheSubmissionFromMySubmissionsAndReplies() {
        submitAs("1001")
        // Riverside launched: its Services tab leads to the service, as its user finds it.
        backend.data().getAsJsonArray("communities")[0].asJsonObject.getAsJsonObject("community_meta_data").addProperty("status", "launched")
        val activity = launchSignedIn(backend, "1001", R.id.chats)
        openService(activity, "Requests")
        // The tabs and the toolbar's action read the request forms' own words.
        val words = listOf(activity.getString(R.string.service_forms), "My submissions", "Manage submissions")
        fun tabs(layout: TabLayout?) = layout?.let { t -> (0 until t.tabCount).map { t.getTabAt(it)!! } }.orEmpty()
        waitFor("the tabs") { tabs(activity.findViewById(R.id.tabs)).map { it.text.toString() } == words }
        val navHost = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        fun home() = navHost.childFragmentManager.fragments.filterIsInstance<RequestFormsHomeFragment>().first()
        waitFor("the services action") { home().requireView().findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_menu_create_booking)
            ?.let { it.isVisible && it.title.toString() == activity.getString(R.string.services) } == true }
        fun row() = home().childFragmentManager.fragments.filterIsInstance<MySubmissionsFragment>().firstOrNull()?.view
            ?.findViewById<RecyclerView>(R.id.history_recycler)?.let { list -> (0 until list.childCount).map { list.getChildAt(it) } }
            ?.firstOrNull { "REQ-1" in text(it) }
        waitFor("my submission") { tabs(home().requireView().findViewById(R.id.tabs)).first { it.text.toString() == words[1] }.run { if (!isSelected) select() }; row() != null }
        row()!!.performClick()

        fun screen() = navHost.childFragmentManager.fragments.filterIsInstance<ViewRequestSubmissionFragment>().firstOrNull()?.view
        waitFor("the submission with its answer") { screen()?.let { "Parking permit" in text(it) && "AB-12-CD" in text(it) } == true }
        waitForReplies(screen()!!.findViewById(R.id.list))
        screen()!!.findViewById<EditText>(R.id.edit_text_reply).setText("Is the place covered?")
        screen()!!.findViewById<View>(R.id.reply_submit_btn).performClick()
        waitFor("the reply at the backend") {
            backend.data().getAsJsonArray("request_replies").any { it.asJsonObject["content"].asString == "Is the place covered?" }
        }
        waitFor("the reply listed") { "Is the place covered?" in text(screen()!!.findViewById<RecyclerView>(R.id.list)) }
    }

    @Test
    fun theManagerApprovesTheLinkedSubmissionOnceAndTheApprovalFlowShowsIt() {
        val id = submitAs("1004")
        // Alex manages the service too in this case.
        backend.data().getAsJsonObject("request_form_managers").getAsJsonArray("5301").add("1001")
        val activity = launchSignedIn(backend, "1001", R.id.prelaunch_FR)
        activity.navController().navigate(Uri.parse("ixretec://requests/submissions/$id"))
        val navHost = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        fun screen() = navHost.childFragmentManager.fragments.filterIsInstance<ViewRequestSubmissionFragment>().firstOrNull()?.view
        fun approve() = screen()?.findViewById<ViewGroup>(R.id.transition_buttons)?.let { b -> (0 until b.childCount).map { b.getChildAt(it) } }
            ?.firstOrNull { it is TextView && it.text == "Approve" }
        // The screen loads the submission as it opens: wait, as a user does, for its spinner to stop and its replies to show.
        waitFor("the approve button, loaded") { approve() != null && !screen()!!.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing }
        waitForReplies(screen()!!.findViewById(R.id.list))
        assertEquals(1, screen()!!.findViewById<ViewGroup>(R.id.approval_flow).childCount)
        // A pull down (the screen is its refresh layout's listener) replaces the answer rows: one changed meanwhile.
        backend.data().getAsJsonArray("request_submissions").single().asJsonObject
            .getAsJsonArray("submission_answers")[0].asJsonObject.addProperty("answer", "XY-34-ZZ")
        navHost.childFragmentManager.fragments.filterIsInstance<ViewRequestSubmissionFragment>().single().onRefresh()
        waitFor("the changed answer") { "XY-34-ZZ" in text(screen()!!) }
        assertFalse("AB-12-CD" in text(screen()!!))
        approve()!!.performClick()
        fun dialog() = navHost.childFragmentManager.fragments.filterIsInstance<ConfirmWorkflowStatusDialog>().firstOrNull()?.dialog
        waitFor("the confirm dialog") { dialog()?.isShowing == true }
        // The dialog's confirm button carries the transition's label; its note field takes a note.
        views(dialog()!!.window!!.decorView).filterIsInstance<EditText>().single().setText("Place 12")
        views(dialog()!!.window!!.decorView).first { it is Button && it.text == "Approve" }.performClick()
        waitFor("the approval at the backend") {
            backend.data().getAsJsonArray("request_submissions").map { it.asJsonObject }.single { it["id"].asString == id }["status"].asString == "approved"
        }

        val workflow = activity.viewModel<ConfirmWorkflowViewModel>()
        // Only the author cancels; an approved request moves no further.
        assertEquals(Resource.Status.ERROR, settled(workflow.updateStatus(id, "cancel", null)).status)
        assertEquals(Resource.Status.ERROR, settled(workflow.updateStatus(id, "decline", null)).status)
        val flow = activity.viewModel<ApprovalFlowStatusViewModel>(bundleOf("submissionId" to id))
        val step = settled(flow.approvalFlow) { !it.isNullOrEmpty() }!!.single()
        assertEquals(ApprovalStepStatus.APPROVED to "Alex Jansen", step.status to step.approvals.single().assignee.account.name)
    }

    /** Posts a submission of form 8301 for the account as the app does, and returns its id. */
    private fun submitAs(accountId: String): String {
        val body = """{"submission":{"answers":[{"question_type":"OpenSurveyQuestion","question_id":"8311",
            "answer_type":"OpenSurveyAnswer","answer":"AB-12-CD"}]}}"""
        val request = Request.Builder().url("${backend.url()}/api/v2/requests/forms/8301/submissions")
            .header("Authorization", "Bearer ${backend.issueTokens(accountId).accessToken()}")
            .post(body.toRequestBody("application/json".toMediaType())).build()
        OkHttpClient().newCall(request).execute().use { response ->
            return com.google.gson.JsonParser.parseString(response.body!!.string()).asJsonObject["id"].asString
        }
    }
}
