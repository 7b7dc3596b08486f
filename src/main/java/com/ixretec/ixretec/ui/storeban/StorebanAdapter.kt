/*
 * Shows paged Storeban records as card rows and reports taps on them. The PagingDataAdapter diffs
 * pages by id and by content using the Storeban helpers. onBindViewHolder passes each non-null
 * item to the holder's bind, which fills the texts, colors and image. Every row reads the shared
 * storeName property, so changing it rebinds the whole list. A tap sends the item and its root
 * view to onClickListener, and that view carries a transition name built from the ban id.
 */
package com.ixretec.ixretec.ui.storeban

import com.ixretec.ixretec.util.fromHtml

import android.annotation.SuppressLint
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Gender
import com.ixretec.ixretec.api.model.Storeban
import com.ixretec.ixretec.util.resolveColorAttr
import app.ui.binding.CardItemBinding
import datetime.DateTimeHelper

class StorebanAdapter(private val onClickListener: (ban: Storeban, sharedView: View) -> Unit) :
    PagingDataAdapter<Storeban, StorebanAdapter.StorebanViewHolder>(object : DiffUtil.ItemCallback<Storeban>() {
        /**
         * Rows with equal ids count as the same item, so a changed ban is rebound in its place
         * instead of being removed and inserted.
         */
        override fun areItemsTheSame(oldItem: Storeban, newItem: Storeban) = oldItem.areIdsEqual(newItem)
        override fun areContentsTheSame(oldItem: Storeban, newItem: Storeban) = oldItem.areContentsEqual(newItem)
    }) {

    // Every row's detail text shows this value, and no single item changes when it does, so the
    // setter refreshes all bound rows.
    var storeName: String = ""
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StorebanViewHolder {
        return StorebanViewHolder(CardItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: StorebanViewHolder, position: Int) {
        // A null item, such as a paging placeholder, leaves the row unbound.
        getItem(position)?.let { holder.bind(it) }
    }

    inner class StorebanViewHolder(private val binding: CardItemBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            // The listener is set once per holder, so the position is read when the tap happens,
            // not captured at bind time.
            binding.root.setOnClickListener {
                onItemClick(it, bindingAdapterPosition)
            }
        }

        private fun onItemClick(view: View, position: Int) {
            // The position is NO_POSITION while the row is being removed or the data changed
            // before the next layout, and the tap is then dropped.
            if (position == RecyclerView.NO_POSITION) return
            getItem(position)?.let { order ->
                onClickListener(order, view)
            }
        }

        fun bind(ban: Storeban) = with(binding) {
            // The name is unique per ban id, so the tapped root view can act as the shared element
            // handed to onClickListener.
            ViewCompat.setTransitionName(root, "ban_${ban.id}")

            valueText.text = ban.person.fullName.fromHtml()

            labelText.text = ban.banTypeLabel
            labelText.setBackgroundColor(ban.banType.getColor(itemView.context))

            subtitleText.text = itemView.context.getString(
                R.string.active_till,
                DateTimeHelper.getBestDateFormat("dd MMMM yyyy").format(ban.endDate)
            )

            // The layout must give titleText a GradientDrawable background. The fill and the 1px
            // stroke share one theme color, so the border matches the fill.
            titleText.background = (titleText.background as GradientDrawable).apply {
                val color = root.context.resolveColorAttr(R.attr.colorPrimary98)
                setColor(color)
                setStroke(1, color)
            }
            titleText.setTextColor(root.context.resolveColorAttr(R.attr.colorPrimary10))
            titleText.text = ban.bannedAtCompany.name.fromHtml()

            detailText.text = itemView.context.getString(
                R.string.identifyable_by_company,
                storeName
            )
            // The store hint is shown only for persons who have an image.
            detailText.isVisible = ban.person.image != null

            // Any gender value other than FEMALE gets the male placeholder.
            val fallbackRes = if (ban.person.gender == Gender.FEMALE) {
                R.drawable.ic_customer_female_square
            } else {
                R.drawable.ic_customer_male_square
            }
            Glide.with(itemView.context)
                .load(ban.person.image)
                .placeholder(fallbackRes)
                .dontAnimate()
                .into(iconImage)
        }
    }

}
