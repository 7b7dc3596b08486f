/*
 * Shows QuickList items as image-and-caption rows and passes each tap to the listener along with
 * the tapped view. Items come from ContentAdapter through getItem. Each holder sets its click
 * listener once, when it is created. The listener looks up the item by the holder's current
 * position at tap time, so a recycled holder reports the item it is showing now.
 */
package com.ixretec.ixretec.ui.memberlist

import app.adapter.ContentAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.QuickList
import com.ixretec.ixretec.util.HtmlUtils
import app.ui.binding.ImageTextItemBinding
import app.glide.transform.applyColorOverlay

class QuickListAdapter(
    context: Context,
    val listener: (QuickList, View) -> Unit
) : ContentAdapter<QuickList, QuickListAdapter.QuickListViewHolder>(context) {

    override fun onBindViewHolder(holder: QuickListViewHolder, position: Int) {
        getItem(position)?.let { holder.bind(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuickListViewHolder {
        val binding = ImageTextItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return QuickListViewHolder(binding)
    }

    inner class QuickListViewHolder(private val binding: ImageTextItemBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener { view ->
                if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                getItem(bindingAdapterPosition)?.let { quickList ->
                    listener(quickList, view!!)
                }
            }
        }

        fun bind(group: QuickList) {
            // The name includes the item id, so each row gets its own transition name for
            // shared-element transitions.
            binding.root.transitionName = "quicklist_${group.id}"
            // Assumes name and image are non-null, since !! throws on null. The name is parsed as
            // HTML before display.
            binding.captionText.text = HtmlUtils.fromHtml(group.name!!)
            Glide.with(itemView.context)
                .load(group.image!!.resizedUrlLargeOrOriginal)
                .applyColorOverlay(R.color.surface, context)
                .into(binding.iconImage)
        }
    }
}
