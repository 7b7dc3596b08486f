/*
 * Paging adapter that shows discount submissions as cards and reports taps to a
 * DiscountSubmissionClickListener. DiffUtil first matches items by id and then compares their
 * contents, so PagingData updates rebind only changed cards. Each view holder styles its state
 * label once at creation, and bind then sets the transition name, HTML title, creation date and
 * whether that label is visible.
 */
package com.ixretec.ixretec.ui.discounts

import com.ixretec.ixretec.util.HtmlUtils

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DiscountItemBinding
import app.ui.hide
import app.ui.show
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.DiscountSubmission
import com.ixretec.ixretec.util.resolveColorAttr
import datetime.DateTimeHelper
import androidx.paging.PagingDataAdapter
import java.time.OffsetDateTime

class DiscountListAdapter(val listener: DiscountSubmissionClickListener) :
    PagingDataAdapter<DiscountSubmission, DiscountListAdapter.DiscountViewHolder>(object : DiffUtil.ItemCallback<DiscountSubmission>() {

        override fun areItemsTheSame(
            oldItem: DiscountSubmission,
            newItem: DiscountSubmission
        ): Boolean = oldItem.areIdsEqual(newItem)

        override fun areContentsTheSame(
            oldItem: DiscountSubmission,
            newItem: DiscountSubmission
        ): Boolean = oldItem.areContentsEqual(newItem)

    }) {


    override fun onBindViewHolder(holder: DiscountViewHolder, position: Int) {
        // Paging placeholders come back as null and are not bound, so the row keeps whatever it
        // showed before.
        getItem(position)?.let {
            holder.bind(it)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DiscountViewHolder {
        val binding = DiscountItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return DiscountViewHolder(binding)
    }

    inner class DiscountViewHolder(private val binding: DiscountItemBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            // The cast requires the label's background in the layout to be a GradientDrawable; any
            // other drawable throws ClassCastException here.
            val drawable = binding.discountState.background as GradientDrawable

            val backgroundColor = binding.root.context.resolveColorAttr(R.attr.noticeNegativeBackgroundColor)

            drawable.apply {
                setColor(backgroundColor)
                // A 1 pixel stroke in the fill colour, so the border blends into the background.
                setStroke(1, backgroundColor)
            }
            binding.discountState.setTextColor(binding.root.context.resolveColorAttr(R.attr.noticeNegativeTextColor))
            binding.discountState.setBackground(drawable)
            binding.root.setOnClickListener(this::handleClick)
        }

        private fun handleClick(view: View) {
            val position = bindingAdapterPosition
            // A holder being removed or awaiting layout reports NO_POSITION, which would not name
            // an item.
            if (position == RecyclerView.NO_POSITION) return
            // The root view is passed with the submission; it carries the transition name set in
            // bind for a shared element transition.
            getItem(position)?.let { submission ->
                listener.onSubmissionClick(submission, binding.root)
            }
        }

        fun bind(discount: DiscountSubmission) {
            // Prefixed with the id so each card's transition name is unique, for example id 42
            // gives card_42.
            ViewCompat.setTransitionName(binding.root, "card_${discount.id}")
            binding.title.text = HtmlUtils.fromHtml(discount.title)
            binding.createdAt.text = DateTimeHelper.shortDateFormatter.format(discount.createdAt)
            // The state label is only shown once the discount has expired
            if (discount.expirationDate != null && discount.expirationDate?.isAfter(OffsetDateTime.now()) == false) {
                // Reached when an expiration date is set and is not after now, for example
                // yesterday's date makes isAfter return false.
                binding.discountState.show()
            } else {
                // A null date or one still in the future hides the label, which also clears a
                // label left visible by a recycled holder.
                binding.discountState.hide()
            }
        }

    }

}
