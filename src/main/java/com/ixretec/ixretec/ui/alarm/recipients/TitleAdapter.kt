/*
 * Holds a single title item whose value is a string resource id and shows it in a separator row.
 */
package com.ixretec.ixretec.ui.alarm.recipients

import app.adapter.ContentAdapter
import app.adapter.ContentItem
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SeparatorRowBinding

internal class TitleAdapter(context: Context, item: ContentItem<Int>) : ContentAdapter<ContentItem<Int>, TitleAdapter.TitleViewHolder>(context) {

  init {
    // The title is the adapter's only item, set once at construction.
    replaceItems(listOf(item))
  }

  class TitleViewHolder(private val binding: SeparatorRowBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bindTitle(item: ContentItem<Int>) {
      // value is a string resource id, resolved with the row's context.
      binding.labelText.text = itemView.context.getString(item.value)
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TitleViewHolder {
    val binding = SeparatorRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return TitleViewHolder(binding)
  }

  override fun onBindViewHolder(holder: TitleViewHolder, position: Int) {
    // A null item leaves the label unchanged.
    getItem(position)?.let { holder.bindTitle(it) }
  }

}
