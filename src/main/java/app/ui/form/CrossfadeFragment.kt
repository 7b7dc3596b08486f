/*
 * Gives subclasses one call that swaps a background view and a progress view. With show true, the
 * progress view is made visible and animates to full opacity while the background is hidden and
 * animates to zero; with show false, the reverse happens. Both animations use the platform short
 * duration, and each gets a listener that applies the final visibility when its animation ends.
 */
package app.ui.form

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import androidx.fragment.app.Fragment

abstract class CrossfadeFragment : Fragment() {

    /**
     * Visibility is set before each animation starts and set again by that animation's listener.
     */
    fun crossfade(backgroundView: View, progressView: View, show: Boolean) {
        val shortAnimTime = resources.getInteger(android.R.integer.config_shortAnimTime)

        backgroundView.visibility = if (show) View.GONE else View.VISIBLE
        backgroundView.animate().apply {
            setDuration(shortAnimTime.toLong())
            alpha((if (show) 0 else 1).toFloat())
            setListener(BackgroundFadeListener(backgroundView, show))
        }

        progressView.visibility = if (show) View.VISIBLE else View.GONE
        progressView.animate().apply {
            setDuration(shortAnimTime.toLong())
            alpha((if (show) 1 else 0).toFloat())
            setListener(ProgressFadeListener(progressView, show))
        }
    }

    /**
     * Reapplies at animation end the same background visibility that crossfade set before
     * starting.
     */
    class BackgroundFadeListener(
        private val view: View,
        private val show: Boolean,
    ) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            view.visibility = if (show) View.GONE else View.VISIBLE
        }

    }

    class ProgressFadeListener(
        private val view: View,
        private val show: Boolean,
    ) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            view.visibility = if (show) View.VISIBLE else View.GONE
        }
    }
}
