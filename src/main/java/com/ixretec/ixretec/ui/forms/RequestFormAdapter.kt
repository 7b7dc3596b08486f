/*
 * Shows RequestForm items as card rows and reports each tap with the tapped form and the card's
 * root view. Each holder inflates CardItemBinding once and wires its click listener in init.
 * bind() then fills the title, icon, optional summary and Glide-loaded cover image for the item at
 * that position.
 */
package com.ixretec.ixretec.ui.forms

import app.adapter.ContentAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.RequestForm
import com.ixretec.ixretec.util.HtmlUtils
import databinding.CardItemBinding
import imaging.ImageOptions
import app.ui.hide
import app.ui.show

class RequestFormAdapter(context: Context, private val onClickListener: (RequestForm, View) -> Unit) : ContentAdapter<RequestForm, RequestFormAdapter.RequestFormViewHolder>(context) {

    override fun onBindViewHolder(holder: RequestFormViewHolder, position: Int) {
        // If getItem returns null, bind is skipped and the holder keeps whatever it showed before.
        getItem(position)?.let(holder::bind)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RequestFormViewHolder {
        val binding = CardItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RequestFormViewHolder(binding)
    }

    inner class RequestFormViewHolder(private val binding: CardItemBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            // Reads the item at click time through adapterPosition instead of capturing it in
            // bind, and ignores clicks while the position is NO_POSITION.
            binding.root.setOnClickListener { if (adapterPosition != RecyclerView.NO_POSITION) getItem(adapterPosition)?.let { form -> onClickListener(form, binding.root) } }
        }

        fun bind(requestForm: RequestForm) {
            // The name is unique per form id, for example form_42, so a transition can match this
            // card to its target.
            ViewCompat.setTransitionName(binding.root, "form_${requestForm.id}")
            binding.titleText.text = HtmlUtils.fromHtml(requestForm.name)
            binding.leadingImage.setImageDrawable(ContextCompat.getDrawable(itemView.context, requestForm.getIconRes(itemView.context)))

            // The show() call on the other branch is needed because a recycled holder may still
            // have the summary hidden from an earlier item.
            if (requestForm.summary.isNullOrEmpty()) {
                binding.summary.hide()
            } else {
                binding.summary.show()
                binding.summary.text = requestForm.summary
            }

            Glide.with(itemView.context)
                .load(requestForm.coverImage)
                .placeholder(R.drawable.placeholder_request_form)
                .apply(ImageOptions.defaultOptions())
                .error(R.drawable.placeholder_request_form)
                .into(binding.trailingImage)
        }
    }
}
