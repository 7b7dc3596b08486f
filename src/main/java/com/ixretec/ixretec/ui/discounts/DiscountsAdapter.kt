/*
 * Binds a paged list of discounts to cards that have arched top and bottom edges and cut corners.
 * DiffUtil leaves identity, content equality and change payloads to Discount itself. When a
 * payload arrives, the partial bind reads only a favorite flag from the first Bundle. Otherwise
 * the full bind fills in the texts, the company logo, the new label, the terms asterisk and the
 * favorite state. Card clicks and favorite-button clicks are passed to the listener together with
 * the item at the holder's current position.
 */
package com.ixretec.ixretec.ui.discounts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.ixretec.ixretec.api.model.Discount
import com.ixretec.ixretec.util.HtmlUtils
import com.ixretec.ixretec.util.Profile
import com.ixretec.ixretec.util.dpToPx
import com.google.android.material.shape.CutCornerTreatment
import com.google.android.material.shape.ShapeAppearanceModel
import com.ixretec.ixretec.databinding.DiscountCardBinding
import app.ui.ArcEdgeShape
import app.ui.hide
import app.ui.show

class DiscountsAdapter(listener: DiscountClickListener) : PagingDataAdapter<Discount, DiscountsAdapter.DiscountViewHolder>(
    object : DiffUtil.ItemCallback<Discount>() {
        override fun areItemsTheSame(oldItem: Discount, newItem: Discount) = oldItem.areIdsEqual(newItem)

        override fun areContentsTheSame(oldItem: Discount, newItem: Discount) = oldItem.areContentsEqual(newItem)

        /**
         * Whatever is returned here reaches the payload overload of onBindViewHolder, which
         * expects a Bundle.
         */
        override fun getChangePayload(oldItem: Discount, newItem: Discount) = oldItem.getChangePayload(newItem)
    }
) {

    val listener = listener

    override fun onBindViewHolder(holder: DiscountViewHolder, position: Int) {
        // getItem returns null for a placeholder that is not loaded yet, and such a holder is left
        // unbound.
        getItem(position)?.let { holder.bind(it) }
    }

    override fun onBindViewHolder(
        holder: DiscountViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        super.onBindViewHolder(holder, position, payloads)

        when {
            // An empty payload list means a full rebind of every view in the card.
            payloads.isEmpty() -> {
                onBindViewHolder(holder, position)
            }
            else -> {
                // Only the first payload is read, and the cast throws if it is not a Bundle. Keys
                // other than change_favorite are ignored, so the rest of the card keeps what it
                // last showed.
                val bundle = payloads[0] as Bundle
                if (bundle.containsKey("change_favorite")) {
                    holder.setFavorite(bundle.getBoolean("change_favorite"))
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = DiscountViewHolder(DiscountCardBinding.inflate(LayoutInflater.from(parent.context), parent, false))


    inner class DiscountViewHolder(private val binding: DiscountCardBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            // The two arc shapes use the same sizes and differ only in their boolean flag, one for
            // each edge.
            val topEdge = ArcEdgeShape(binding.root.context.dpToPx(32f), binding.root.context.dpToPx(78f), true)
            val bottomEdge = ArcEdgeShape(binding.root.context.dpToPx(32f), binding.root.context.dpToPx(78f), false)
            val cut = CutCornerTreatment()
            binding.topCard.shapeAppearanceModel = ShapeAppearanceModel.builder().apply {
                setTopEdge(topEdge)
                setBottomEdge(bottomEdge)
                setAllCorners(cut)
                setAllCornerSizes(binding.root.context.dpToPx(8f).toFloat())
            }.build()

            binding.favoriteButton.setOnClickListener {
                // adapterPosition is NO_POSITION while the holder is being removed or rebound, so
                // the check keeps getItem from reading an invalid index.
                if (adapterPosition != RecyclerView.NO_POSITION) getItem(adapterPosition)?.let {
                    listener.onDiscountLongClick(it)
                }
                // The button is toggled locally at once; the next favorite payload or full bind
                // sets isChecked again from the item.
                binding.favoriteButton.toggle()
            }

            itemView.setOnClickListener {
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    getItem(position)?.let { listener.onDiscountClick(it, binding.topCard) }
                }
            }
        }

        fun bind(item: Discount) {
            // Each discount id gives a unique transition name, so the card passed to
            // onDiscountClick can be matched as a shared element.
            ViewCompat.setTransitionName(binding.topCard, "card_${item.id}")
            binding.priceText.text = HtmlUtils.fromHtml(item.title)
            binding.titleText.text = HtmlUtils.fromHtml(item.description)
            Profile.loadCompanyImage(binding.root.context, item.fromMember, binding.headerInclude.companyLogo, Profile.Size.SMALL)
            binding.headerInclude.nameText.text = HtmlUtils.fromHtml(item.fromMember.name)
            binding.headerInclude.addressText.text = HtmlUtils.fromHtml(item.fromMember.addressLine)


            if (item.isNew()) {
                binding.newLabel.show()
            } else {
                binding.newLabel.hide()
            }

            // Null terms and empty terms both hide the asterisk.
            if (!item.terms.isNullOrEmpty()) {
                binding.termsAsterisk.show()
            } else {
                binding.termsAsterisk.hide()
            }

            // The favorite state is also set in the full bind, so a recycled holder never keeps
            // the previous item's checked state.
            setFavorite(item.isFavorite)
        }

        fun setFavorite(isFavorite: Boolean) {
            binding.favoriteButton.isChecked = isFavorite
        }
    }
}
