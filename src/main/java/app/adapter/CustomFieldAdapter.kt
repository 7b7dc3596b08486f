/*
 * Shows custom field entries as two-line RecyclerView rows: the field's name in bold on the
 * secondary line and its value on the primary line, both parsed as HTML. ListAdapter diffs each
 * submitted list with the companion callback and rebinds only the rows it finds changed.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TwoLineTextBinding
import com.ixretec.ixretec.api.model.CustomFieldEntry
import com.ixretec.ixretec.api.model.getValueOfCustomField
import com.ixretec.ixretec.util.HtmlUtils

class CustomFieldAdapter : ListAdapter<CustomFieldEntry, CustomFieldAdapter.CustomFieldViewHolder>(DiffCallback) {
    companion object DiffCallback : DiffUtil.ItemCallback<CustomFieldEntry>() {
        override fun areItemsTheSame(
            oldItem: CustomFieldEntry,
            newItem: CustomFieldEntry
        ): Boolean {
            // Rows are matched by definition name, so two entries with the same name count as the
            // same row.
            return oldItem.definition.name == newItem.definition.name
        }

        override fun areContentsTheSame(
            oldItem: CustomFieldEntry,
            newItem: CustomFieldEntry
        ): Boolean {
            // Contents match only for the same object, so a new entry with identical data still
            // counts as changed and is rebound.
            return oldItem === newItem
        }

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomFieldViewHolder {
        return CustomFieldViewHolder(
            TwoLineTextBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: CustomFieldViewHolder, position: Int) {
        holder.bind(getItem(position))
    }


    class CustomFieldViewHolder(private val binding: TwoLineTextBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(customField: CustomFieldEntry) {
            binding.secondaryText.text = HtmlUtils.fromHtml("<b>" + customField.definition.name)
            // The value is resolved with the view's context and converted to a string before HTML
            // parsing.
            binding.primaryText.text = HtmlUtils.fromHtml(customField.getValueOfCustomField(itemView.context).toString())
        }
    }
}
