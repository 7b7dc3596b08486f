/*
 * Shows bookable categories as checkbox rows and keeps `checkedCategories` in step with what the
 * user ticks. `onCreateViewHolder` inflates a row, and the holder's `init` wires its listeners
 * once per row view. `bind` fills the label, icon and checked state from the shared set. The set
 * is held by reference, so whoever assigns it reads the selection back from that same object.
 */
package com.ixretec.ixretec.ui.booking.dialog

import app.adapter.ContentAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixretec.ixretec.api.model.BookableCategory
import com.ixretec.ixretec.util.HtmlUtils
import app.ui.binding.CheckBoxRowBinding
import app.ui.hide
import app.ui.show

/**
 * `checkedCategories` is a `var` so the owner can swap in a fresh set after building the adapter.
 * The bottom sheet does this in `onViewCreated`.
 */
class CategoryAdapter(context: Context, var checkedCategories: MutableSet<BookableCategory>) :
        ContentAdapter<BookableCategory, CategoryAdapter.CategoryViewHolder>(context) {

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val category = getItem(position)
        if (category != null) {
            holder.bind(category)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val binding = CheckBoxRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CategoryViewHolder(binding)
    }

    inner class CategoryViewHolder(private val binding: CheckBoxRowBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.hoverText.hide()
            binding.checkboxRowCheckbox.show()
            binding.checkboxRowIcon.show()

            binding.checkboxRowCheckbox.setOnCheckedChangeListener { _, isChecked ->
                if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnCheckedChangeListener
                // The category is looked up by the holder's current position, not the one passed
                // to `bind`.
                val category = getItem(bindingAdapterPosition)
                if (category != null) {
                    if (isChecked) {
                        checkedCategories.add(category)
                    } else {
                        checkedCategories.remove(category)
                    }
                }
            }

            // A tap anywhere on the row toggles the checkbox. That fires the listener above, so
            // row taps and checkbox taps update the set the same way.
            binding.root.setOnClickListener { binding.checkboxRowCheckbox.toggle() }
        }

        fun bind(category: BookableCategory) {
            binding.checkboxRowLabel.text = HtmlUtils.fromHtml(category.name)
            binding.checkboxRowIcon.setImageDrawable(ContextCompat.getDrawable(itemView.context, category.getIconRes(itemView.context)))
            // Holders are recycled, so the check state must come from the set on every bind.
            // Otherwise a row would keep the previous item's tick.
            binding.checkboxRowCheckbox.isChecked = checkedCategories.contains(category)
        }
    }
}
