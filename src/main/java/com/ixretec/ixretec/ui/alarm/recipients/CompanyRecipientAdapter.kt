/*
 * Shows alarm recipient companies from a ContentAdapter as checkable rows, reporting image taps
 * and checkbox toggles to the given CompanyCheckListener. Each bind fills the name, a plural
 * app-user count and the small avatar, then checks the box from the company's default and personal
 * flags alone, with no separate selection list.
 */
package com.ixretec.ixretec.ui.alarm.recipients

import app.adapter.ContentAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.AlarmRecipientCompany
import com.ixretec.ixretec.util.HtmlUtils
import com.ixretec.ixretec.util.Profile
import databinding.CheckableRowBinding

internal class CompanyRecipientAdapter(context: Context, val itemCheckListener: CompanyCheckListener) : ContentAdapter<AlarmRecipientCompany, CompanyRecipientAdapter.CompanyViewHolder>(context) {

  inner class CompanyViewHolder(private val binding: CheckableRowBinding) : RecyclerView.ViewHolder(binding.root) {

    init {
      binding.imageViewContact.setOnClickListener { if (bindingAdapterPosition != RecyclerView.NO_POSITION) itemCheckListener.onCompanyClicked(getItem(bindingAdapterPosition)) }

      binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
        if (isChecked) itemCheckListener.onCompanyChecked(getItem(bindingAdapterPosition)) else itemCheckListener.onCompanyUnchecked(getItem(bindingAdapterPosition))
      }
    }

    fun bind(item: AlarmRecipientCompany) {
      binding.subtitleText.text = HtmlUtils.fromHtml(item.name)
      val count = item.appUsers.count
      binding.titleText.text = itemView.context.resources.getQuantityString(R.plurals.x_appusers, count, count)

      Profile.loadCompanyImage(itemView.context, item, binding.imageViewContact, Profile.Size.SMALL)

      // Cleared before setting isChecked so a recycled holder does not report a toggle for the
      // state being restored.
      binding.checkBox.setOnCheckedChangeListener(null)
      // A default company is always shown checked, and line-level locking below keeps it that way.
      binding.checkBox.isChecked = item.isDefault || item.isPersonal
      binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
        if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnCheckedChangeListener
        if (isChecked) itemCheckListener.onCompanyChecked(getItem(bindingAdapterPosition))
        else itemCheckListener.onCompanyUnchecked(getItem(bindingAdapterPosition))
      }

      // A default company is checked and locked; a company with no app users cannot be toggled
      // either way.
      binding.checkBox.isEnabled = !item.isDefault && count > 0
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CompanyViewHolder {
    val binding = CheckableRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return CompanyViewHolder(binding)
  }

  override fun onBindViewHolder(holder: CompanyViewHolder, position: Int) {
    // The item at a bound position is required; a null one throws NullPointerException here.
    holder.bind(getItem(position)!!)
  }

}
