/*
 * Renders paged alarm recipient companies as checkable rows and reports image taps and checkbox
 * toggles to the given CompanyCheckListener. Rows are matched by the model's id comparison and
 * redrawn when its content comparison fails. Checked state comes from the optional items
 * selection, which redraws every row when assigned.
 */
package com.ixretec.ixretec.ui.alarm.recipients

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.AlarmRecipientCompany
import com.ixretec.ixretec.util.HtmlUtils
import com.ixretec.ixretec.util.Profile
import databinding.CheckableRowBinding
import androidx.paging.PagingDataAdapter

internal class CompanyListAdapter(val itemCheckListener: CompanyCheckListener) : PagingDataAdapter<AlarmRecipientCompany, CompanyListAdapter.CompanyListViewHolder>(object :
  DiffUtil.ItemCallback<AlarmRecipientCompany>() {
  override fun areItemsTheSame(oldItem: AlarmRecipientCompany, newItem: AlarmRecipientCompany): Boolean {
    return oldItem.areIdsEqual(newItem)
  }

  override fun areContentsTheSame(oldItem: AlarmRecipientCompany, newItem: AlarmRecipientCompany): Boolean {
    return oldItem.areContentsEqual(newItem)
  }
}) {

  // Only affects checkbox state, not which rows show; an empty list unchecks every row, since the
  // elvis fallback runs only on null.
  var items: List<AlarmRecipientCompany>? = null
    set(value) {
      field = value
      notifyDataSetChanged()
    }

  inner class CompanyListViewHolder(private val binding: CheckableRowBinding) : RecyclerView.ViewHolder(binding.root) {

    init {
      binding.imageViewContact.setOnClickListener {
        // A holder being removed or not yet laid out has no position, so the tap is dropped.
        if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
        getItem(bindingAdapterPosition)?.let {
          itemCheckListener.onCompanyClicked(it)
        }
      }

      binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
        getItem(bindingAdapterPosition)?.let {
          if (isChecked) itemCheckListener.onCompanyChecked(it) else itemCheckListener.onCompanyUnchecked(it)
        }
      }
    }

    fun bind(item: AlarmRecipientCompany) {
      binding.subtitleText.text = HtmlUtils.fromHtml(item.name)
      val count = item.appUsers.count
      // count picks the plural form and also fills its number.
      binding.titleText.text = itemView.context.resources.getQuantityString(R.plurals.x_appusers, count, count)

      Profile.loadCompanyImage(itemView.context, item, binding.imageViewContact, Profile.Size.SMALL)

      // Detached so setting isChecked on a recycled row does not fire the old listener and report
      // a toggle the user never made.
      binding.checkBox.setOnCheckedChangeListener(null)
      // A set selection list decides the state; otherwise default/personal companies are checked
      binding.checkBox.isChecked = items?.any { it.id == item.id } ?: (item.isDefault || item.isPersonal)
      binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
        if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnCheckedChangeListener
        getItem(bindingAdapterPosition)?.let {
          if (isChecked) itemCheckListener.onCompanyChecked(it)
          else itemCheckListener.onCompanyUnchecked(it)
        }
      }

      // Default companies and companies with zero app users are locked, e.g. count 0 disables the
      // box whatever its checked state.
      binding.checkBox.isEnabled = !item.isDefault && count > 0
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CompanyListViewHolder {
    val binding = CheckableRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return CompanyListViewHolder(binding)
  }

  override fun onBindViewHolder(holder: CompanyListViewHolder, position: Int) {
    // A null from getItem(position) leaves the holder unbound.
    getItem(position)?.let { holder.bind(it) }
  }

}
