/*
 * Runs a four-slide intro activity about alarm features, built on AppIntro with its own layout.
 * onCreate turns off the skip button, adds the slides in the order they are shown, and logs a view
 * event that uses the "via" intent extra as its origin. Both the done handler and the skip handler
 * close the activity after the base handling has run.
 */
package com.ixretec.ixretec.ui.help

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.ixretec.ixretec.R
import com.github.appintro.AppIntro
import com.github.appintro.AppIntroFragment
import com.google.firebase.analytics.FirebaseAnalytics

class AlarmTourHelp : AppIntro() {

    override val layoutId = R.layout.intro_template

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The user has to page through every slide, because no skip button is offered.
        setSkipButtonEnabled(false)

        // Slides appear in the order they are added, and all of them share the tour background
        // color.
        addSlide(AppIntroFragment.createInstance(
            getString(R.string.alarm_help_timer_title),
            getString(R.string.alarm_help_timer_text),
            R.drawable.ic_timer,
            R.color.tour_background))

        addSlide(AppIntroFragment.createInstance(
            getString(R.string.alarm_help_unique_title),
            getString(R.string.alarm_help_unique_text),
            R.drawable.ic_bell,
            R.color.tour_background))

        addSlide(AppIntroFragment.createInstance(
            getString(R.string.alarm_help_keypad_title),
            getString(R.string.alarm_help_keypad_text),
            R.drawable.ic_promo_lock,
            R.color.tour_background))

        addSlide(AppIntroFragment.createInstance(
            getString(R.string.alarm_help_rapid_response_title),
            getString(R.string.alarm_help_rapid_response_text),
            R.drawable.ic_rr_tour,
            R.color.tour_background))

        // If no "via" extra was passed, getStringExtra returns null, so "origin" is logged with a
        // null value.
        FirebaseAnalytics.getInstance(applicationContext)
                .logEvent("view_alarm_help_tour", bundleOf("origin" to intent.getStringExtra("via")))
    }

    /**
     * super runs first so AppIntro finishes its own done handling, and then the activity closes.
     */
    override fun onDonePressed(currentFragment: Fragment?) {
        super.onDonePressed(currentFragment)
        finish()
    }

    /**
     * Skip is disabled above, but this override still closes the activity if a skip is ever
     * triggered.
     */
    override fun onSkipPressed(currentFragment: Fragment?) {
        super.onSkipPressed(currentFragment)
        finish()
    }
}
