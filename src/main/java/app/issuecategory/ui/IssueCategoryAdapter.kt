/*
 * Binds issue categories to checkable rows. Checked state is kept in selectedIds by category id
 * rather than in the views, so recycled rows show the right state. In selectable mode the arrow
 * icon and the title forward taps to onClick, and the checkbox reports through onCheckChange.
 * Otherwise the whole row is clickable and the checkbox is hidden. The fragment fills selectedIds
 * before the list is shown.
 */
package app.issuecategory.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ContentAdapter
import app.ui.hide
import app.ui.show
import com.ixretec.ixretec.api.model.IssueCategory
import app.ui.binding.CheckableRowBinding
import com.ixretec.ixretec.util.HtmlUtils

internal class IssueCategoryAdapter(
    context: Context,
    val selectable: Boolean,
    val onClick: (category: IssueCategory) -> Unit,
    val onCheckChange: (issueCategory: IssueCategory, checked: Boolean) -> Unit
) :
    ContentAdapter<IssueCategory, IssueCategoryAdapter.CategoryViewHolder>(context) {

    /**
     * Being a set, repeated ids collapse into one entry.
     */
    val selectedIds: MutableSet<String> = mutableSetOf()

    private val categoryPaths: MutableList<List<String>> = mutableListOf()

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        // getItem can return null, and such a position is left showing whatever it was last bound
        // to.
        val item = getItem(position)
        if (item != null) {
            holder.bind(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val binding = CheckableRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CategoryViewHolder(binding)
    }

    internal inner class CategoryViewHolder(private val binding: CheckableRowBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(category: IssueCategory) {
            binding.title.text = HtmlUtils.fromHtml(category.name)

            // The mode is fixed for the adapter's lifetime, so a recycled row never needs its
            // other listeners cleared.
            if (selectable) {
                binding.icon.setOnClickListener { onArrowClick(category, it) }
                binding.title.setOnClickListener { onLabelClick(category, it) }
            } else {
                binding.root.setOnClickListener { onRowClick(category, it) }
            }

            // The icon marks categories that can be drilled into.
            if (category.hasChildren) {
                binding.icon.show()
            } else {
                binding.icon.hide()
            }

            if (selectable) {
                binding.checkBox.show()
                // Detach the listener of a recycled row before restoring the checked state
                binding.checkBox.setOnCheckedChangeListener(null)
                // Checked state comes from the ids, not from the row's previous state.
                binding.checkBox.isChecked = selectedIds.contains(category.id)
                binding.checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
                    onCheckChanged(category, buttonView, isChecked)
                }
            } else {
                binding.checkBox.hide()
            }
        }

        private fun onArrowClick(category: IssueCategory, view: View) {
            onClick(category)
        }

        private fun onLabelClick(category: IssueCategory, view: View) {
            onClick(category)
        }

        private fun onRowClick(category: IssueCategory, view: View) {
            onClick(category)
        }

        private fun onCheckChanged(category: IssueCategory, buttonView: CompoundButton, isChecked: Boolean) {
            // The callback runs before selectedIds changes. When checking id "a", the listener
            // still sees a set without "a".
            onCheckChange(category, isChecked)
            if (isChecked) {
                selectedIds.add(category.id)
            } else {
                selectedIds.remove(category.id)
            }
        }

    }


}
