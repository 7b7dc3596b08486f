/*
 * RecyclerView adapter that shows at most one text row. The row comes from a ContentItem whose Int
 * value is a string resource id, resolved when the row is bound.
 */
package app.ui2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ContentAdapter
import app.adapter.ContentItem
import app.ui.binding.SimpleTextBinding

class ErrorOptionAdapter(context: Context, item: ContentItem<Int>?) :
    ContentAdapter<ContentItem<Int>, ErrorOptionAdapter.ErrorOptionViewHolder>(context) {

    init {
        // Seeds the list with the single item; a null item leaves the adapter with no rows.
        item?.let { replaceItems(listOf(it)) }
    }

    override fun onBindViewHolder(holder: ErrorOptionViewHolder, position: Int) {
        // If getItem yields nothing, the holder is not rebound and keeps whatever text it showed
        // before.
        getItem(position)?.let { item ->
            holder.bindItem(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ErrorOptionViewHolder {
        // attachToParent is false because RecyclerView adds the row view to the parent itself.
        return ErrorOptionViewHolder(
            SimpleTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    class ErrorOptionViewHolder(private val binding: SimpleTextBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindItem(item: ContentItem<Int>) {
            // value holds a string resource id, which is resolved through the row's context.
            binding.text.text = itemView.context.getString(item.value)
        }
    }
}
