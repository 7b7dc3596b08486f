/*
 * Shows a bell image when it has no text and a counter label when it has text, so one control
 * serves as both the idle alarm button and the countdown display.
 */
package com.ixretec.ixretec.view.alarm

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ImageTextBinding
import app.ui.hide
import app.ui.show

class AlarmButtonView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {
    init {
        this.init(context, attrs)
    }

    private lateinit var binding: ImageTextBinding

    private fun init(context: Context, attrs: AttributeSet) {
        binding = ImageTextBinding.inflate(LayoutInflater.from(context), this, true)
        this.setText(null)
    }

    fun setText(text: CharSequence?) {
        // Null also resets the hidden counter to "3", so it reads 3 when next shown; the
        // constructor calls this so the view starts in the bell state.
        if (text == null) {
            binding.counter.hide()
            binding.belImage.show()
            binding.counter.text = "3"
        } else {
            binding.counter.show()
            binding.belImage.hide()
            binding.counter.text = text
        }
    }
}
