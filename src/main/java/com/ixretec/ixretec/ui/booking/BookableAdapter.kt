/*
 * Shows bookables as RecyclerView cards, each with a name, a category, an icon, optional location,
 * capacity and pricing lines, a cover image and up to three upcoming slots. A full bind goes
 * through BookableViewHolder.bind, and bind ends by calling bindSlots. A partial rebind whose
 * first payload Bundle holds KEY_SLOTS refreshes only the slot rows and leaves the rest of the
 * card as it is. Card clicks look up the item again by its current adapter position and pass it,
 * with the root view, to the callback supplied by the owner.
 */
package com.ixretec.ixretec.ui.booking

import app.adapter.ContentAdapter
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Bookable
import com.ixretec.ixretec.api.model.BookableSlot
import com.ixretec.ixretec.util.HtmlUtils
import databinding.BookableCardBinding
import ui.slotstyle.SlotStyler
import app.ui.hide
import app.ui.show

/**
 * Adapter used for a list of bookables
 */
class BookableAdapter(context: Context, private val onClickListener: (Bookable, View) -> Unit) :
    ContentAdapter<Bookable, BookableAdapter.BookableViewHolder>(context) {

    override fun onBindViewHolder(holder: BookableViewHolder, position: Int) {
        val item = getItem(position) ?: return

        holder.bind(item)
    }

    override fun onBindViewHolder(holder: BookableViewHolder, position: Int, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, position, payloads)

        if (payloads.isEmpty()) {
            // An empty payload list means a full rebind, so the whole card is redrawn through
            // bind.
            onBindViewHolder(holder, position)
        } else {

            // Only the first payload is read, and it must be a Bundle; any later payloads are
            // ignored.
            val payload = payloads[0] as Bundle

            // A payload without the slots key changes nothing on the card.
            if (payload.containsKey(KEY_SLOTS)) {
                val slots = payload.getSerializable(KEY_SLOTS) as ArrayList<BookableSlot>
                holder.bindSlots(slots)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookableViewHolder {
        val binding = BookableCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return BookableViewHolder(binding)
    }

    inner class BookableViewHolder(private val binding: BookableCardBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                // The position is NO_POSITION when the holder has no current item, for example
                // after its item was removed but before the layout pass. Such clicks are dropped.
                if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                val item = getItem(bindingAdapterPosition) ?: return@setOnClickListener
                onClickListener(item, binding.root)
            }
        }

        fun bind(bookable: Bookable) {
            // The transition name is unique per bookable, for example "bookable_42".
            // BookingListFragment reads it back with a non-null assertion to build its
            // shared-element extras, so this line has to run before any click.
            ViewCompat.setTransitionName(binding.root, "bookable_" + bookable.id)
            binding.statusText.text = HtmlUtils.fromHtml(bookable.name)

            binding.dateText.text = HtmlUtils.fromHtml(bookable.category.name)

            binding.iconImage.setImageDrawable(
                ContextCompat.getDrawable(
                    itemView.context,
                    bookable.category.getIconRes(itemView.context)
                )
            )

            // Location and capacity are joined with " • ", for example "Hall B • 20 people". If
            // only one of them is present it appears without a separator, and if neither is
            // present the info line is hidden.
            val title = mutableListOf<CharSequence>()

            if (!bookable.location.isNullOrEmpty()) {
                title.add(
                    HtmlUtils.fromHtml(bookable.location),
                )
            }

            if (!bookable.capacity.isNullOrEmpty()) {
                title.add(
                    HtmlUtils.fromHtml(bookable.capacity),
                )
            }

            if (title.isNotEmpty()) {
                binding.bookableInfo.text = title.joinToString(" • ")
                binding.bookableInfo.show()
            } else {
                binding.bookableInfo.hide()
            }

            if (bookable.pricing != null) {
                // A non-null rate is used as it is. Otherwise the information HTML is turned into
                // text with newlines removed and ends trimmed, and a missing information value
                // becomes an empty string. Either way the result is placed in <b> markup, so any
                // markup inside rate is also interpreted.
                val info = bookable.pricing.rate ?: HtmlUtils.fromHtml(bookable.pricing.information.orEmpty()).toString()
                    .replace("\n", "")
                    .trim()

                binding.bookablePricing.text = HtmlUtils.fromHtml("<b>$info</b>")
                binding.bookablePricing.show()
            } else {
                binding.bookablePricing.hide()
            }

            // The placeholder drawable is shown while the image loads and again if loading fails,
            // which also covers a missing cover image.
            Glide.with(itemView.context)
                .load(bookable.coverImage)
                .placeholder(R.drawable.bg_glide_placeholder)
                .transition(DrawableTransitionOptions.withCrossFade())
                .error(R.drawable.bg_glide_placeholder)
                .into(binding.avatarImage)

            // Slots are bound the same way as in the slot-only partial rebind, so both paths give
            // identical rows.
            bindSlots(bookable.upcomingSlots)
        }

        /**
         * Up to three upcoming slots fill the three fixed rows. Slots beyond the third are
         * ignored, and rows without a slot are hidden.
         */
        fun bindSlots(upcomingSlots: List<BookableSlot>?) {
            // A null list and an index past the end are treated the same way, and both hide the
            // row.
            upcomingSlots?.getOrNull(0)?.let {
                SlotStyler.bindSlot(binding.row1Binding.slot as TextView, it)
                binding.row1Binding.slot.show()
            } ?: binding.row1Binding.slot.hide()

            upcomingSlots?.getOrNull(1)?.let {
                SlotStyler.bindSlot(binding.row2Binding.slot as TextView, it)
                binding.row2Binding.slot.show()
            } ?: binding.row2Binding.slot.hide()

            upcomingSlots?.getOrNull(2)?.let {
                SlotStyler.bindSlot(binding.row3Binding.slot as TextView, it)
                binding.row3Binding.slot.show()
            } ?: binding.row3Binding.slot.hide()
        }
    }
    companion object {
        private const val KEY_SLOTS = "slots"
    }
}
