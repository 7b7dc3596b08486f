/*
 * Binds targeting list items into checkbox rows and reports taps to an OnTargetSelectedListener.
 * Category items show the arrow, hide the checkbox and report (item, false) when the row is
 * tapped. Target items take one of two layouts, chosen by asRecipients. A recipient row shows a
 * cancel icon and a profile image and reports (item, false) when tapped. A selectable row has a
 * checkbox that mirrors isSelected and reports each checked change. targetType only decides which
 * profile type is used for the recipient image.
 */
package com.ixretec.ixretec.ui.targeting

import com.ixretec.ixretec.util.fromHtml

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ContentAdapter
import app.ui.hide
import app.ui.show
import com.ixretec.ixretec.R
import com.ixretec.ixretec.adapter.ProfileListItem
import app.ui.binding.CheckBoxRowBinding
import com.ixretec.ixretec.util.Profile
/**
 * asRecipients and targetType are fixed for the adapter's lifetime and are passed into every bind
 * call.
 */
class TargetingAdapter(context: Context,
    private val listener: OnTargetSelectedListener,
    private val asRecipients: Boolean = false,
    private val targetType: String = "company") :
    ContentAdapter<TargetingViewModel.ListItem, TargetingAdapter.TargetViewHolder>(context) {

    override fun onBindViewHolder(holder: TargetViewHolder, position: Int) =
        holder.bind(getItem(position), listener, asRecipients, targetType)

    override fun onCreateViewHolder(parent: ViewGroup, i: Int) =
        TargetViewHolder(CheckBoxRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    class TargetViewHolder(private val binding: CheckBoxRowBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(targetListItem: TargetingViewModel.ListItem,
            listener: OnTargetSelectedListener,
            asRecipients: Boolean,
            targetType: String) {
            when (targetListItem) {
                is TargetingViewModel.ListItem.CategoryItem -> {
                    binding.apply {
                        arrow.show()
                        checkBox.hide()
                        label.text = targetListItem.name.fromHtml()
                        root.setOnClickListener {
                            listener.onTargetSelected(targetListItem, false)
                        }
                    }
                }
                is TargetingViewModel.ListItem.TargetItem -> {
                    if (asRecipients)
                        binding.apply {
                            arrow.show()
                            // On recipient rows the arrow view is reused to show a gray cancel
                            // icon.
                            arrow.setImageDrawable(ContextCompat.getDrawable(root.context,
                                R.drawable.ic_cancel_10dp_gray))
                            checkBox.hide()
                            label.text = targetListItem.name.fromHtml()
                            image.show()
                            Profile.loadProfileImageView(root.context,
                                ProfileListItem(targetListItem.id,
                                    targetListItem.name,
                                    null,
                                    image = targetListItem.image,
                                    profileType =
                                    when (targetType) {
                                        "account" -> ProfileListItem.TYPE.ACCOUNT
                                        "household" -> ProfileListItem.TYPE.HOUSEHOLD
                                        else -> ProfileListItem.TYPE.COMPANY
                                    }),
                                image,
                                Profile.Size.SMALL)
                            root.setOnClickListener {
                                listener.onTargetSelected(targetListItem, false)
                            }
                        }
                    else
                        binding.apply {
                            arrow.hide()
                            checkBox.show()
                            // The old listener is cleared first because holders are recycled.
                            // Otherwise, setting isChecked below would fire the previous item's
                            // listener with the new item's state.
                            checkBox.setOnCheckedChangeListener(null)
                            checkBox.isChecked = targetListItem.isSelected
                            // This listener is installed only after isChecked is set, so it
                            // reports the user's changes and not the initial bind.
                            checkBox.setOnCheckedChangeListener { _, isChecked ->
                                listener.onTargetSelected(targetListItem, isChecked)
                            }
                            label.text = targetListItem.name.fromHtml()
                            // A row tap toggles the checkbox, which fires the checked-change
                            // listener, so row taps and checkbox clicks report through the same
                            // path.
                            root.setOnClickListener {
                                checkBox.toggle()
                            }
                        }
                }
            }
        }
    }

    interface OnTargetSelectedListener {
        /**
         * For selectable rows isChecked is the new checkbox state; this adapter passes false for
         * category and recipient rows.
         */
        fun onTargetSelected(item: TargetingViewModel.ListItem, isChecked: Boolean)
    }
}

// The row's views under the names this adapter gives them.
private val CheckBoxRowBinding.arrow get() = hoverText
private val CheckBoxRowBinding.checkBox get() = checkboxRowCheckbox
private val CheckBoxRowBinding.label get() = checkboxRowLabel
private val CheckBoxRowBinding.image get() = checkboxRowIcon
