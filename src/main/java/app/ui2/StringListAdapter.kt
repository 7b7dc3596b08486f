/*
 * RecyclerView list adapter that shows each string, parsed as HTML, in an expandable card's
 * description view. DiffUtil matches items by string equality, so a string kept across submitted
 * lists is not rebound.
 */
package app.ui2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ExpandableCardBinding2
import com.ixretec.ixretec.util.HtmlUtils

class StringListAdapter : ListAdapter<String, StringListAdapter.StringViewHolder>(object :
    DiffUtil.ItemCallback<String>() {

    override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
        return oldItem == newItem
    }

    /**
     * Always true, because items matched by areItemsTheSame are already equal strings and leave
     * nothing further to compare.
     */
    override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
        return true
    }
}) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StringViewHolder {
        val layoutInflater: LayoutInflater = LayoutInflater.from(parent.context)
        val binding = ExpandableCardBinding2.inflate(layoutInflater, parent, false)
        return StringViewHolder(binding)
    }

    override fun onBindViewHolder(holder: StringViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class StringViewHolder(private val binding: ExpandableCardBinding2) : RecyclerView.ViewHolder(binding.root) {

        fun bind(text: String) {
            binding.description.setText(
                HtmlUtils.fromHtml(text)
            );
        }
    }
}
