/*
 * Binds a mixed list of booking rows, where only BookingSlotRowSlot rows get a status image,
 * reason text and counter badge, and other rows show just their heading. The image state of a slot
 * comes from its own state, plus selectedSlotId and highlightedSlotId for SELECTED rows. Setting
 * either id rebinds the whole list. A click on a slot's image passes that slot to onSlotClick. The
 * index helpers let the caller find a position to scroll to.
 */
package com.ixretec.ixretec.ui.booking.form

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ContentAdapter
import app.ui.hide
import app.ui.show
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.BookingSlotRowSlot
import com.ixretec.ixretec.api.model.BookingSlotRowState
import com.ixretec.ixretec.api.model.BookingSlotSelectionRow
import app.ui.binding.ItemSummaryBinding
import com.ixretec.ixretec.util.HtmlUtils
import com.ixretec.ixretec.util.resolveColorAttr
import java.util.Date

class BookingSlotAdapter(
    context: Context,
    private val onSlotClick: (BookingSlotRowSlot) -> Unit,
) : ContentAdapter<BookingSlotSelectionRow, BookingSlotAdapter.SlotViewHolder>(context) {

    /**
     * Every assignment, even of the same value, calls notifyDataSetChanged, because these ids
     * decide whether SELECTED rows are highlighted and clickable.
     */
    var selectedSlotId: String? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var highlightedSlotId: String? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Returns -1 if the list is empty or every slot is UNAVAILABLE. Non-slot rows never match, and
     * SELECTED slots count as available.
     */
    fun indexOfFirstAvailable(): Int {
        return currentList.indexOfFirst { it is BookingSlotRowSlot && it.state != BookingSlotRowState.UNAVAILABLE }
    }

    /**
     * Uses each row's own state, not selectedSlotId, so the result does not depend on the ids set
     * on this adapter.
     */
    fun indexOfSelected(): Int {
        return currentList.indexOfFirst { it is BookingSlotRowSlot && it.state == BookingSlotRowState.SELECTED }
    }

    /**
     * Returns the first slot whose period is ongoing at time, or -1 if there is none.
     */
    fun indexOfOngoing(time: Date): Int {
        return currentList.indexOfFirst {
            it is BookingSlotRowSlot && it.period.isOngoing(time)
        }
    }

    inner class SlotViewHolder(private val binding: ItemSummaryBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Resolved once per view holder. The !! throws if the colour resource cannot be loaded.
         */
        private val textColors =
            ContextCompat.getColorStateList(itemView.context, R.color.text_color_booking_slot)!!

        private val backgroundColors =
            ContextCompat.getColorStateList(itemView.context, R.color.background_booking_slot)!!

        init {
            binding.imageView.setOnClickListener {
                // The position is NO_POSITION while the holder is being removed or the data is
                // changing. Such clicks are dropped.
                if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                // Only slot rows are passed on. Clicks on other row types do nothing.
                getItem(bindingAdapterPosition)
                    .takeIf { it is BookingSlotRowSlot }
                    ?.let {
                        onSlotClick(it as BookingSlotRowSlot)
                    }
            }
        }

        fun bind(slot: BookingSlotSelectionRow) {
            binding.headingText.setText(slot.name)

            if (slot is BookingSlotRowSlot) {

                // Holders are recycled, so views hidden for a non-slot row must be shown again
                // here.
                binding.imageView.show()
                binding.contentText.show()
                binding.extraText.show()

                binding.contentText.setText(HtmlUtils.fromHtml(slot.reason.orEmpty()))

                // Clear all slot states before applying the current one
                binding.imageView.setImageState(
                    intArrayOf(
                        -R.attr.state_slot_unavailable,
                        -R.attr.state_slot_available,
                        -R.attr.state_slot_selected,
                        -R.attr.state_slot_highlighted
                    ),
                    false
                )

                when (slot.state) {
                    BookingSlotRowState.AVAILABLE -> {
                        binding.imageView.setImageState(
                            intArrayOf(R.attr.state_slot_available),
                            true
                        )
                        binding.imageView.setClickable(true)
                    }
                    BookingSlotRowState.UNAVAILABLE -> {
                        binding.imageView.setImageState(
                            intArrayOf(R.attr.state_slot_unavailable),
                            true
                        )
                        binding.imageView.setClickable(false)
                    }
                    // A SELECTED slot is highlighted and clickable only if its period id matches
                    // selectedSlotId or highlightedSlotId. Example: with id "a" and selectedSlotId
                    // "a", it gets [selected, highlighted] and is clickable. With selectedSlotId
                    // "b" and no highlight, it gets [selected] only and is not clickable.
                    BookingSlotRowState.SELECTED -> {
                        binding.imageView.setImageState(
                            mutableListOf(R.attr.state_slot_selected).apply {
                                if (slot.period.id == selectedSlotId || slot.period.id == highlightedSlotId) {
                                    add(R.attr.state_slot_highlighted)
                                }
                            }.toIntArray(), true
                        )
                        binding.imageView.setClickable(slot.period.id == selectedSlotId || slot.period.id == highlightedSlotId)
                    }
                    else -> Unit
                }

                // The counter badge uses only two states: UNAVAILABLE maps to disabled, and every
                // other state maps to available. If the colour list has no entry for the state,
                // the theme's tertiary colours are used.
                val stateSet = when (slot.state) {
                    BookingSlotRowState.UNAVAILABLE -> intArrayOf(R.attr.state_slot_disabled)
                    else -> intArrayOf(R.attr.state_slot_available)
                }

                /* Counter */

                (binding.extraText.background as GradientDrawable).setColor(
                    backgroundColors.getColorForState(
                        stateSet,
                        itemView.context.resolveColorAttr(R.attr.colorTertiary)
                    )
                )

                binding.extraText.setTextColor(
                    textColors.getColorForState(
                        stateSet,
                        itemView.context.resolveColorAttr(R.attr.colorOnTertiary)
                    )
                )

                // Only null hides the badge. An empty string still shows an empty badge.
                if (slot.counter == null) binding.extraText.hide()
                else {
                    binding.extraText.show()
                    binding.extraText.text = slot.counter
                }

            } else {
                // Rows that are not slots show only their heading text.
                binding.imageView.hide()
                binding.contentText.hide()
                binding.extraText.hide()
            }

        }

    }

    override fun onBindViewHolder(holder: SlotViewHolder, position: Int) {
        // If getItem returns null, the holder is not rebound and keeps its previous content.
        getItem(position)?.let(holder::bind)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SlotViewHolder {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        val binding = ItemSummaryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SlotViewHolder(binding)
    }

}
