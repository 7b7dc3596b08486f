package com.ixretec.ixretec.ui.form

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.ixretec.ixretec.R
import com.ixretec.ixretec.ui.form.v2.MultiStepFormLayoutV2
import com.mobsandgeeks.saripaar.Validator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import steps.FormStep
import steps.FormStepAdapter

@RunWith(RobolectricTestRunner::class)
class MultiStepFormNavigationTest {
    class Step : Fragment(), FormStep {
        var valid = true
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
            View(inflater.context)
        override fun validate(listener: Validator.ValidationListener) =
            if (valid) listener.onValidationSucceeded() else listener.onValidationFailed(mutableListOf())
        override fun titleRes() = R.string.common_confirm
    }

    class Host : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
            MultiStepFormLayoutV2(inflater.context, null)
    }

    /** Next waits on the step's validation, back steps back, and confirm fires on the last step. */
    @Test
    fun nextIsBlockedByAFailingStepBackGoesBackAndConfirmEndsTheForm() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
            .also { it.get().setTheme(R.style.Theme_Ixretec) }.setup().get()
        val host = Host()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val form = host.view as MultiStepFormLayoutV2
        var confirmed = 0
        form.listener = object : MultiStepFormLayoutV2.StepListener {
            override fun onStepChanged(newStepPosition: Int) = Unit
            override fun onConfirm() { confirmed++ }
        }
        form.stepAdapter = FormStepAdapter(host, 2, { Step() }) { "" }
        fun click(id: Int) = form.findViewById<View>(id).performClick().also { shadowOf(Looper.getMainLooper()).idle() }
        shadowOf(Looper.getMainLooper()).idle()
        val first = host.childFragmentManager.findFragmentByTag("f0") as Step

        first.valid = false
        click(R.id.legacy_text_arrow)
        assertEquals(0, form.currentStepPosition)
        first.valid = true
        click(R.id.legacy_text_arrow)
        assertEquals(1, form.currentStepPosition)
        click(R.id.button)
        assertEquals(1, confirmed)
        click(R.id.positive_button)
        assertEquals(0, form.currentStepPosition)
    }
}
