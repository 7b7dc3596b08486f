package com.ixretec.ixretec.ui.forms

import com.ixretec.ixretec.stopLaunched
import com.ixretec.ixretec.httpLog
import com.ixretec.ixretec.answeredSince
import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import backend.Backend
import com.google.android.material.tabs.TabLayout
import com.ixretec.ixretec.R
import com.ixretec.ixretec.activity.MainActivity
import com.ixretec.ixretec.await
import com.ixretec.ixretec.api.model.ApprovalStepStatus
import com.ixretec.ixretec.labels
import com.ixretec.ixretec.launchSignedIn
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.openService
import com.ixretec.ixretec.semanticsNodes
import com.ixretec.ixretec.settled
import com.ixretec.ixretec.showsText
import com.ixretec.ixretec.tap
import com.ixretec.ixretec.tapText
import com.ixretec.ixretec.text
import com.ixretec.ixretec.ui.forms.create.CreateSubmissionFragment
import com.ixretec.ixretec.ui.forms.create.SubmissionSentSheet
import com.ixretec.ixretec.ui.forms.dialog.ApprovalFlowStatusViewModel
import com.ixretec.ixretec.ui.forms.dialog.ConfirmWorkflowStatusDialog
import com.ixretec.ixretec.ui.forms.dialog.ConfirmWorkflowViewModel
import com.ixretec.ixretec.viewModel
import com.ixretec.ixretec.views
import com.ixretec.ixretec.waitFor
import com.ixretec.ixretec.waitForFrames
import com.ixretec.ixretec.waitForReplies
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import com.google.gson.JsonParser
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode

/**
 * Request forms of service 5301 (form 8301: a required licence plate, optional remarks, one
 * policy), reached from the Services tab and its Requests row as a user does, against the backend
 * stand-in. Kim (1004) manages the service.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
// Robolectric's legacy graphics measure a text one pixel a character; the form's Compose words are tapped as drawn.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RequestFormsTest {
    private val backend = Backend()
    private lateinit var activity: MainActivity

    @Before
    fun startBackend() {
        backend.start(Backend.DEFAULT_PORT)
    }

    @After
    fun stopBackend() {
        stopLaunched()
        backend.stop()
    }

    private val navHost get() = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
    private fun home() = navHost.childFragmentManager.fragments.filterIsInstance<RequestFormsHomeFragment>().firstOrNull()
    private fun screen() = navHost.childFragmentManager.fragments.filterIsInstance<ViewRequestSubmissionFragment>().firstOrNull()?.view

    /** Signs in as [accountId] and opens the Requests service from the Services tab. */
    private fun openRequests(accountId: String) {
        activity = launchSignedIn(backend, accountId, R.id.chats)
        openService(activity, "Requests")
        waitFor("the forms home") { home()?.view?.findViewById<TabLayout>(R.id.tabs)?.tabCount?.let { it > 1 } == true }
    }

    /** The shown view (on the screen, not a page out of sight) under [root] that reads [label] (no more). */
    private fun shown(root: View, label: String): View? =
        ArrayList<View>().also { root.findViewsWithText(it, label, View.FIND_VIEWS_WITH_TEXT) }
            .firstOrNull { (it as TextView).text.toString() == label && it.isShown && it.getGlobalVisibleRect(Rect()) }

    /** Opens the Parking permit form from its card on the forms home. */
    private fun openForm() {
        waitFor("the form's card") { shown(home()!!.requireView(), "Parking permit") != null }
        tap(shown(home()!!.requireView(), "Parking permit")!!)
    }

    /** Taps the home's tab [label]. */
    private fun tapTab(label: String) {
        waitFor("the $label tab") { home()?.view?.let { shown(it.findViewById(R.id.tabs), label) } != null }
        tap(shown(home()!!.requireView().findViewById(R.id.tabs), label)!!)
    }

    /** Whether a Compose node reading [label] shows on the screen: laid out in sight, as a page is once the pager has slid to it. */
    private fun onScreen(label: String) = semanticsNodes().any { label in labels(it) && !it.boundsInWindow.isEmpty }

    /** Types [text] into the form's [index]th text field, as a user types into it. */
    private fun typeInto(index: Int, text: String) {
        val fields = { semanticsNodes().filter { SemanticsActions.SetText in it.config } }
        waitForFrames("the form's fields") { fields().size > index }
        fields()[index].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        waitForFrames("the typed text") { fields().any { it.config.getOrNull(SemanticsProperties.EditableText)?.text == text } }
    }

    @Test
    fun aMemberFillsInTheFormAgreesToItsPolicyAndSendsIt() {
        openRequests("1001")
        // The tabs and the toolbar's action read the request forms' own words.
        val words = listOf(activity.getString(R.string.service_forms), "My submissions", "Manage submissions")
        val tabs = home()!!.requireView().findViewById<TabLayout>(R.id.tabs)
        assertEquals(words, (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        waitFor("the services action") { home()!!.requireView().findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_menu_create_booking)
            ?.let { it.isVisible && it.title.toString() == activity.getString(R.string.services) } == true }

        // The form's close button (its toolbar's up button) closes it.
        fun form() = navHost.childFragmentManager.fragments.filterIsInstance<CreateSubmissionFragment>().firstOrNull()?.view
        val up = activity.getString(androidx.appcompat.R.string.abc_action_bar_up_description)
        fun close() = form()?.let { views(it) }?.firstOrNull { it.isShown && it.contentDescription == up }
        openForm()
        await { close() != null }
        tap(close()!!)
        waitFor("the form closed") { form() == null && shown(home()!!.requireView(), "Parking permit") != null }
        openForm()
        typeInto(0, "AB-12-CD")
        tapText(activity.getString(R.string.next))
        val policy = "I park only on the assigned place."
        waitForFrames("the policy step and its Submit") { onScreen(policy) && onScreen(activity.getString(R.string.markdown)) }
        // Unchecked, the policy keeps the form from being sent.
        tapText(activity.getString(R.string.markdown))
        waitForFrames("the policy's notice") { showsText(activity.getString(R.string.forms_accept_all_terms)) }
        assertEquals(0, backend.data().getAsJsonArray("request_submissions").size())
        tapText(policy)
        tapText(activity.getString(R.string.markdown))

        // The sheet says the submission was sent: Close closes it, Open (after a second one) opens the sent submission.
        fun sheet() = home()?.childFragmentManager?.fragments?.filterIsInstance<SubmissionSentSheet>()?.firstOrNull()?.dialog
        fun sheetButton(word: String) = sheet()?.takeIf { it.isShowing }?.let { shown(it.window!!.decorView, word) }
        val closeWord = activity.getString(R.string.button_close)
        val openWord = activity.getString(R.string.open)
        // The sheet slides up as the clock runs.
        await { sheetButton(closeWord) != null && sheetButton(openWord) != null }
        assertEquals("Your Parking permit has been sent", sheet()!!.findViewById<TextView>(R.id.dialogTitleText).text.toString())
        assertEquals(1, backend.data().getAsJsonArray("request_submissions").size())
        tap(sheetButton(closeWord)!!)
        waitFor("the sheet closed") { sheet()?.isShowing != true }
        openForm()
        typeInto(0, "EF-34-GH")
        tapText(activity.getString(R.string.next))
        waitForFrames("the policy step and its Submit") { onScreen(policy) && onScreen(activity.getString(R.string.markdown)) }
        tapText(policy)
        tapText(activity.getString(R.string.markdown))
        await { sheetButton(openWord) != null }
        tap(sheetButton(openWord)!!)
        waitFor("the sent submission") { screen()?.let { "Parking permit" in text(it) && "EF-34-GH" in text(it) } == true }
        val stored = backend.data().getAsJsonArray("request_submissions").map { it.asJsonObject }
        assertEquals(listOf("AB-12-CD", "EF-34-GH"), stored.map { it.getAsJsonArray("submission_answers")[0].asJsonObject["answer"].asString })
    }

    @Test
    fun aFormSentWithoutANetworkSaysSomethingWentWrong() {
        openRequests("1001")
        openForm()
        typeInto(0, "AB-12-CD")
        tapText(activity.getString(R.string.next))
        val policy = "I park only on the assigned place."
        waitForFrames("the policy step and its Submit") { onScreen(policy) && onScreen(activity.getString(R.string.markdown)) }
        tapText(policy)
        // The network fails as Submit is tapped: the form says so instead of the app crashing.
        backend.stop()
        tapText(activity.getString(R.string.markdown))
        waitFor("the error message") { activity.getString(R.string.unknown_error_message) in text(activity.window.decorView) }
    }

    @Test
    fun anImagesOnlyUploadQuestionHasTheFileChooserOfferImagesOnly() {
        backend.data().getAsJsonArray("request_forms")[0].asJsonObject.add("questions", JsonParser.parseString(
            """[{"id": "8313", "question_type": "UploadSurveyQuestion", "question": "Photo of the car", "is_required": false, "images_only": true, "allow_multiple": false}]"""))
        openRequests("1001")
        openForm()
        waitForFrames("the question's Add a file") { onScreen(activity.getString(R.string.fileSelectorTitle)) }
        tapText(activity.getString(R.string.fileSelectorTitle))
        waitForFrames("the sheet's Files") { onScreen(activity.getString(R.string.files)) }
        tapText(activity.getString(R.string.files))
        val chooser = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(listOf("image/*"), chooser.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)!!.toList())
    }

    @Test
    fun theAuthorOpensTheSubmissionFromAllHisSubmissionsAndReplies() {
        submitAs("1001")
        openRequests("1001")
        tapTab("My submissions")
        // My submissions lists the latest; View all opens the whole list, where the row opens the submission.
        fun page() = home()!!.childFragmentManager.fragments.filterIsInstance<MySubmissionsFragment>().firstOrNull()?.view
        waitFor("my submission and View all") { page()?.let { "REQ-1" in text(it) && shown(it, "View all") != null } == true }
        tap(shown(page()!!, "View all")!!)
        fun all() = navHost.childFragmentManager.fragments.filterIsInstance<AllMySubmissionsFragment>().firstOrNull()?.view
        waitFor("the row among all my submissions") { all()?.let { shown(it, "REQ-1") } != null }
        tap(shown(all()!!, "REQ-1")!!)

        waitFor("the submission with its answer") { screen()?.let { "Parking permit" in text(it) && "AB-12-CD" in text(it) } == true }
        waitForReplies(screen()!!.findViewById(R.id.list))
        screen()!!.findViewById<EditText>(R.id.edit_text_reply).setText("Is the place covered?")
        val send = screen()!!.findViewById<View>(R.id.reply_submit_btn)
        send.requestRectangleOnScreen(Rect(0, 0, send.width, send.height), true)
        tap(send)
        waitFor("the reply at the backend") {
            backend.data().getAsJsonArray("request_replies").any { it.asJsonObject["content"].asString == "Is the place covered?" }
        }
        waitFor("the reply listed") { "Is the place covered?" in text(screen()!!.findViewById<RecyclerView>(R.id.list)) }
    }

    @Test
    fun theManagerOpensTheWaitingSubmissionAndApprovesItOnce() {
        val id = submitAs("1004")
        // Alex manages the service too in this case (Kim, its manager, signs in with MFA).
        backend.data().getAsJsonObject("request_form_managers").getAsJsonArray("5301").add("1001")
        openRequests("1001")
        tapTab("Manage submissions")
        // The "waiting for me" card names the form and the number; its button opens the submission.
        fun page() = home()!!.childFragmentManager.fragments.filterIsInstance<ManageSubmissionsFragment>().firstOrNull()?.view
        fun card() = page()?.findViewById<RecyclerView>(R.id.recycler)?.let { views(it) }?.firstOrNull { it.id == R.id.card_primary_action && it.isShown }
        waitFor("the waiting card") { card() != null && "REQ-1" in text(page()!!.findViewById(R.id.recycler)) }
        val opened = httpLog.size
        tap(card()!!)

        fun approve() = screen()?.findViewById<View>(R.id.transition_buttons)?.let { views(it) }?.firstOrNull { it is TextView && it.text == "Approve" }
        // The screen loads the submission as it opens: wait, as a user does, for that load to end (its spinner stops) and its replies to show.
        waitFor("the approve button, loaded") {
            approve() != null && answeredSince(opened, "submissions/$id") && !screen()!!.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing
        }
        waitForReplies(screen()!!.findViewById(R.id.list))
        // A pull down (the screen is its refresh layout's listener) replaces the answer rows: one changed meanwhile.
        backend.data().getAsJsonArray("request_submissions").single().asJsonObject
            .getAsJsonArray("submission_answers")[0].asJsonObject.addProperty("answer", "XY-34-ZZ")
        navHost.childFragmentManager.fragments.filterIsInstance<ViewRequestSubmissionFragment>().single().onRefresh()
        waitFor("the changed answer") { "XY-34-ZZ" in text(screen()!!) }
        assertFalse("AB-12-CD" in text(screen()!!))

        // The confirm dialog's Cancel closes it; its button with the transition's word sends the note.
        fun dialog() = navHost.childFragmentManager.fragments.filterIsInstance<ConfirmWorkflowStatusDialog>().firstOrNull()?.dialog
        fun button(word: String) = views(dialog()!!.window!!.decorView).first { it is Button && it.text == word }
        tap(approve()!!)
        waitFor("the confirm dialog") { dialog()?.isShowing == true }
        tap(button(activity.getString(R.string.cancel)))
        waitFor("the dialog closed") { dialog()?.isShowing != true }
        tap(approve()!!)
        waitFor("the confirm dialog again") { dialog()?.isShowing == true }
        views(dialog()!!.window!!.decorView).filterIsInstance<EditText>().single().setText("Place 12")
        tap(button("Approve"))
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
            return JsonParser.parseString(response.body!!.string()).asJsonObject["id"].asString
        }
    }
}
