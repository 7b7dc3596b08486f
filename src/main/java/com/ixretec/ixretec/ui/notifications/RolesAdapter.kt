/*
 * Shows roles as a list of checkboxes and keeps the checked ones in assignedRoles as AssignRole
 * entries keyed by role id. The selection lives in the adapter rather than in the views, so bind
 * redraws a recycled checkbox from it. Check changes go through one listener per holder that adds
 * or removes the role's entry.
 */
package com.ixretec.ixretec.ui.notifications

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ContentAdapter
import app.ui.binding.CheckBoxBinding
import com.ixretec.ixretec.api.model.AssignRole
import com.ixretec.ixretec.api.model.Role
import com.ixretec.ixretec.util.HtmlUtils

class RolesAdapter(val context: Context) : ContentAdapter<Role, RolesAdapter.RoleViewHolder>(context){

    /**
     * Holds at most one entry per role id, because the add is guarded by none.
     */
    val assignedRoles: MutableList<AssignRole> = mutableListOf()

    override fun onBindViewHolder(holder: RoleViewHolder, position: Int) {
        val item = getItem(position) ?: return
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoleViewHolder {
        val binding = CheckBoxBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RoleViewHolder(binding)
    }

    inner class RoleViewHolder(private val binding: CheckBoxBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            // bind's isChecked assignment also fires this listener, but the value matches
            // assignedRoles, so the add or remove changes nothing.
            binding.checkBox.setOnCheckedChangeListener(::handleCheckChanged)
        }

        private fun handleCheckChanged(view: CompoundButton, checked: Boolean) {
            if (bindingAdapterPosition == RecyclerView.NO_POSITION) return
            val item = getItem(bindingAdapterPosition) ?: return
            when (checked) {
                // Checking role "r1" adds AssignRole("r1") once; unchecking removes every entry
                // with id "r1".
                true -> if (assignedRoles.none { it.id == item.id }) assignedRoles.add(AssignRole(item.id))
                else -> assignedRoles.removeAll { it.id == item.id }
            }
        }

        fun bind(item: Role) {
            binding.checkBox.text = HtmlUtils.stripHtml(item.name)
            // The state is derived from assignedRoles on each bind, so a recycled checkbox never
            // keeps another role's tick.
            binding.checkBox.isChecked = assignedRoles.any { it.id == item.id }
        }
    }

}
