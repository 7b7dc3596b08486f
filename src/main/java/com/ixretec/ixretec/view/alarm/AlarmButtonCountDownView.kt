/*
 * Turns the alarm button into a three-second countdown: a tap starts the AlarmCountDownTimer, and
 * a second tap while it runs cancels it. The timer writes each remaining second back through this
 * view's binding. When it finishes, it calls listener with the test switch state. While counting,
 * the test switch is disabled and hidden and the cancel hint is shown.
 */
package com.ixretec.ixretec.view.alarm

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.ixretec.ixretec.R
import app.ui.binding.AlarmItemBinding
import app.ui.hide
import app.ui.show

class AlarmButtonCountDownView(ctx: Context, attrs: AttributeSet) : LinearLayout(ctx, attrs) {

    interface OnCountDownFinishListener {
        fun onFinished(isTest: Boolean)
    }

    /**
     * Decides whether the next tap starts or cancels; only startCountDown and cancelCountDown set
     * it.
     */
    private var running = false
    /**
     * One timer is reused for every countdown; it reaches this view's binding through getBinding,
     * and only a tap starts it.
     */
    private val countDownTimer = AlarmCountDownTimer(this)
    private lateinit var binding: AlarmItemBinding

    var listener: OnCountDownFinishListener? = null

    init {
        this.init(ctx, attrs)
    }

    private fun init(ctx: Context, attrs: AttributeSet) {
        inflate(ctx, R.layout.alarm_item, this)
        binding = AlarmItemBinding.bind(this)
        binding.alarmButton.setOnClickListener { onButtonClick(it) }
    }

    private fun startCountDown() {
        running = true
        countDownTimer.start()
        // The label starts at 3 because the timer only rewrites it when the rounded seconds
        // change.
        binding.alarmButton.setText("3")
        binding.testSwitch.isEnabled = false

        binding.testSwitch.hide()
        binding.cancelHint.show()
    }

    private fun cancelCountDown() {
        running = false
        countDownTimer.cancel()
        binding.alarmButton.setText(null)
        binding.testSwitch.isEnabled = true

        binding.testSwitch.show()
        binding.cancelHint.hide()
    }

    private fun onButtonClick(v: View) {
        if (running) {
            cancelCountDown()
        } else {
            startCountDown()
        }
    }

    companion object {
        /**
         * Lets AlarmCountDownTimer reach the private binding to set the label, hide the hint and
         * read the test switch.
         */
        fun getBinding(v: AlarmButtonCountDownView): AlarmItemBinding = v.binding
    }
}
