/*
 * Counts down the alarm and writes the whole seconds left into the owner's alarm button. At the
 * end it shows 0, hides the cancel hint and reports the test switch state to the owner's listener.
 */
package com.ixretec.ixretec.view.alarm

import android.os.CountDownTimer
import kotlin.math.floor
import kotlin.math.roundToInt
import app.ui.hide

class AlarmCountDownTimer(private val owner: AlarmButtonCountDownView) : CountDownTimer(3100, 100) {
    private var secondsLeft = 3

    override fun onTick(msRemaining: Long) {
        // Only update the label when the rounded number of seconds changes
        val rounded = (msRemaining.toFloat() / 1000f).roundToInt()
        // For example, at 2450 ms rounding gives 2, which differs from 3, so the label becomes
        // floor(2.45) = 2; later ticks that also round to 2 leave it alone.
        if (rounded != this.secondsLeft) {
            this.secondsLeft = floor(msRemaining.toFloat() / 1000.0).toInt()
            val binding = AlarmButtonCountDownView.getBinding(owner)
            binding.alarmButton.setText(this.secondsLeft.toString())
        }
    }

    override fun onFinish() {
        val binding = AlarmButtonCountDownView.getBinding(owner)
        binding.alarmButton.setText("0")
        binding.cancelHint.hide()
        this.owner.listener?.onFinished(binding.testSwitch.isChecked)
    }
}
