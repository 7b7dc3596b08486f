package com.ixretec.ixretec.ui.forms

import com.ixretec.ixretec.navController
import com.ixretec.ixretec.launchSignedIn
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
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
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

// Waits here (not compiled): the manager's workflow case through the screen, to go into RequestFormsTest
// (whose setup and submitAs helper it uses) in place of its view-model approval case once it passes.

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
        waitFor("the approve button") { approve() != null }
        assertEquals(1, screen()!!.findViewById<ViewGroup>(R.id.approval_flow).childCount)
        approve()!!.performClick()
        fun dialog() = navHost.childFragmentManager.fragments.filterIsInstance<ConfirmWorkflowStatusDialog>().firstOrNull()?.dialog
        waitFor("the confirm dialog") { dialog()?.isShowing == true }
        // The dialog's confirm button carries the transition's label.
        fun buttons(view: View): List<View> = if (view is ViewGroup) (0 until view.childCount).flatMap { buttons(view.getChildAt(it)) } else listOf(view)
        buttons(dialog()!!.window!!.decorView).first { it is Button && it.text == "Approve" }.performClick()
        waitFor("the approval at the backend") {
            backend.data().getAsJsonArray("request_submissions").map { it.asJsonObject }.single { it["id"].asString == id }["status"].asString == "approved"
        }

        val workflow = activity.viewModel<ConfirmWorkflowViewModel>()
        // Only the author cancels; an approved request moves no further.
        assertEquals(Resource.Status.ERROR, settled(workflow.updateStatus(id, "cancel", null)).status)
        assertEquals(Resource.Status.ERROR, settled(workflow.updateStatus(id, "decline", null)).status)
        val flow = activity.viewModel<ApprovalFlowStatusViewModel>(bundleOf("submissionId" to id))
        val step = settled(flow.approvalFlow) { it != null }!!.single()
        assertEquals(ApprovalStepStatus.APPROVED to "Alex Jansen", step.status to step.approvals.single().assignee.account.name)
    }
