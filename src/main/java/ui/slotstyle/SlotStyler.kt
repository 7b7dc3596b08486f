/*
 * Shows a slot's short period name and colours its text and background from two colour state
 * lists, picking the state from whether the slot can be booked.
 */
package ui.slotstyle

import android.graphics.drawable.GradientDrawable
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.BookableSlot
import com.ixretec.ixretec.util.resolveColorAttr

object SlotStyler {
    fun bindSlot(view: TextView, slot: BookableSlot) {
        view.text = slot.period.nameShort
        val state = intArrayOf(if (slot.canBook) R.attr.state_slot_available else 2130969637)
        val textColorList = ContextCompat.getColorStateList(view.context, R.color.selector_text)!!
        val bgColorList = ContextCompat.getColorStateList(view.context, R.color.selector_bg)!!
        (view.background as GradientDrawable).setColor(
            bgColorList.getColorForState(state, view.context.resolveColorAttr(R.attr.slotBgDefault))
        )
        view.setTextColor(
            textColorList.getColorForState(state, view.context.resolveColorAttr(R.attr.slotText))
        )
    }
}
