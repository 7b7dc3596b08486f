/*
 * Shows paged bookings in a RecyclerView, either as compact rows or as larger cards, chosen once
 * for the whole adapter by showAsCards. onCreateViewHolder inflates the matching binding, and
 * onBindViewHolder hands the current item to that holder's bind. The shared base holder routes
 * clicks back to onClick with the tapped booking and view. DiffUtil compares bookings with
 * areIdsEqual for identity and areContentsEqual for content, so only changed items are rebound.
 * Each holder sets a transition name per booking, so shared-element transitions can match the
 * tapped view.
 */
package com.ixretec.ixretec.ui.booking

import com.ixretec.ixretec.util.fromHtml

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import bindings.CardItemBinding
import app.ui.binding.GuidelineTextBinding
import com.bumptech.glide.Glide
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Booking
import com.ixretec.ixretec.util.StatusColors
import com.ixretec.ixretec.util.resolveColorAttr
import androidx.paging.PagingDataAdapter
import imaging.ImageOptions
import app.ui.hide
import app.ui.show

class BookingListAdapter(
    /**
     * Whether to show the card layout, which includes the bookable type.
     */
    private val showAsCards: Boolean,
    private val onClick: (booking: Booking, view: View) -> Unit,
) : PagingDataAdapter<Booking, BookingListAdapter.BookingViewHolder>(
        object : DiffUtil.ItemCallback<Booking>() {
            /**
             * Identity decides whether an item moved or is new, and contents decides whether an
             * item with the same id must be rebound.
             */
            override fun areItemsTheSame(
                oldItem: Booking,
                newItem: Booking,
            ): Boolean = oldItem.areIdsEqual(newItem)

            override fun areContentsTheSame(
                oldItem: Booking,
                newItem: Booking,
            ): Boolean = oldItem.areContentsEqual(newItem)
        },
    ) {
    inner class RowViewHolder(
        private val binding: GuidelineTextBinding,
    ) : BookingViewHolder(binding) {
        override fun bind(booking: Booking) {
            // The booking id in the name keeps each row's transition name unique in the list;
            // cards use a different prefix.
            ViewCompat.setTransitionName(binding.root, "booking${booking.id}")

            val bookable = booking.bookable
            binding.subtitleText.text = bookable.name.fromHtml()
            binding.titleText.text = booking.formattedDate
            binding.virtualText.text = booking.bookingPrefixNumber

            // Rows rely on shouldShowApprovalState, while cards show the state only for PENDING,
            // so the two layouts can differ for the same booking.
            if (booking.shouldShowApprovalState()) {
                binding.inPersonText.show()
                StatusColors.applyApprovalState(binding.inPersonText, booking.approvalState)
            } else {
                binding.inPersonText.hide()
            }
        }
    }

    inner class CardViewHolder(
        private val binding: CardItemBinding,
    ) : BookingViewHolder(binding) {
        /**
         * This runs once per holder, not on every bind. The chip background must be a
         * GradientDrawable or the cast throws. The fill and the 1px stroke both use the positive
         * notice color, so the outline matches the fill.
         */
        init {
            // Update the chip directly.
            val chipBg = (binding.ongoing.background as GradientDrawable)
            val color = binding.root.context.resolveColorAttr(R.attr.noticePositiveBackgroundColor)
            chipBg.setColor(color)
            chipBg.setStroke(1, color)
            binding.ongoing.setTextColor(binding.root.context.resolveColorAttr(R.attr.noticePositiveTextColor))
            binding.ongoing.background = chipBg
        }

        override fun bind(booking: Booking) {
            ViewCompat.setTransitionName(binding.root, "booking_card${booking.id}")
            val bookable = booking.bookable
            binding.price.text = bookable.name.fromHtml()
            binding.date.text = bookable.category.name.fromHtml()
            binding.icon.setImageDrawable(
                ContextCompat.getDrawable(itemView.context, bookable.category.getIconRes(itemView.context)),
            )
            binding.subtitle.text = booking.formattedDate

            // Show the approval state only while in PENDING state.
            if (booking.approvalState == Booking.ApprovalState.PENDING) {
                binding.approvalState.show()
                // The approvalState view must be a TextView for this cast to succeed.
                StatusColors.applyApprovalState(binding.approvalState as TextView, booking.approvalState)
            } else {
                binding.approvalState.hide()
            }

            // Show the ongoing state.
            if (booking.isOngoing()) {
                binding.ongoing.show()
            } else {
                binding.ongoing.hide()
            }

            // The placeholder thumbnail shows while the cover image loads and also when it fails
            // to load.
            Glide
                .with(itemView.context)
                .load(bookable.coverImage)
                .placeholder(R.drawable.placeholder_thumbnail)
                .apply(ImageOptions.defaultOptions())
                .error(R.drawable.placeholder_thumbnail)
                .into(binding.thumbnail)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BookingViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // viewType is ignored because every holder in one adapter uses the same layout.
        return if (showAsCards) {
            CardViewHolder(CardItemBinding.inflate(inflater, parent, false))
        } else {
            RowViewHolder(GuidelineTextBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(
        holder: BookingViewHolder,
        position: Int,
    ) {
        // getItem can return null for a position whose item is not loaded yet, and such a holder
        // is not bound.
        getItem(position)?.let(holder::bind)
    }

    abstract inner class BookingViewHolder(
        view: ViewBinding,
    ) : RecyclerView.ViewHolder(view.root) {
        init {
            view.root.setOnClickListener {
                // The position is NO_POSITION when the item was removed or a layout is pending,
                // and then the click is dropped. Otherwise the booking is looked up at click time,
                // so the callback gets the current item rather than the one bound earlier.
                if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                getItem(bindingAdapterPosition)?.let { booking ->
                    onClick(booking, it)
                }
            }
        }

        abstract fun bind(booking: Booking)
    }
}
