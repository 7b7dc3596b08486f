/*
 * Shows paged RequestSubmission items in a RecyclerView in one of four layouts: cards or list
 * rows, each in a personal or a manage variant. The two constructor flags choose the layout. The
 * diff callback treats items with equal ids as the same item and rebinds them only when their
 * contents differ. onCreateViewHolder builds the holder and onBindViewHolder gives it the current
 * item. Each holder sets a transition name built from the item id and passes a tap to onItemClick
 * with the submission and a view.
 */
package com.ixretec.ixretec.ui.forms

import com.ixretec.ixretec.util.fromHtml

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ui.binding.CardItemBinding8
import app.ui.binding.ManageListItemBinding
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.RequestSubmission
import com.ixretec.ixretec.util.Profile
import com.ixretec.ixretec.util.StatusColors
import datetime.DateTimeHelper

class SubmissionAdapter(private val showAsCards: Boolean,
                        private val isManagePage: Boolean,
                        private val onItemClick: (RequestSubmission, View) -> Unit
) : PagingDataAdapter<RequestSubmission, SubmissionAdapter.BaseSubmissionViewHolder>(object : DiffUtil.ItemCallback<RequestSubmission>() {
    /**
     * When ids match but contents differ, the item is rebound in place rather than removed and
     * inserted again.
     */
    override fun areItemsTheSame(oldItem: RequestSubmission, newItem: RequestSubmission) = oldItem.areIdsEqual(newItem)
    override fun areContentsTheSame(oldItem: RequestSubmission, newItem: RequestSubmission) = oldItem.areContentsEqual(newItem)
}) {
    inner class CardViewHolder(private val binding: CardItemBinding8) : BaseSubmissionViewHolder(binding) {
        init {
            // The listener is attached once per holder, not in bind, so a recycled holder never
            // collects extra listeners. The item is looked up when the tap happens.
            binding.actionButton.setOnClickListener { onActionClick(this, it) }
        }

        private fun onActionClick(holder: CardViewHolder, view: View) {
            // The position is read when tapped, because the holder may have been rebound since
            // creation. A null item, such as a placeholder that has not loaded yet, makes the tap
            // do nothing.
            getItem(holder.bindingAdapterPosition)?.let { submission ->
                onItemClick(submission, binding.root)
            }
        }

        override fun bind(requestSubmission: RequestSubmission) {
            // The name is unique for each id. For example, id 42 gives booking_card42.
            ViewCompat.setTransitionName(binding.root, "booking_card${requestSubmission.id}")

            val requestForm = requestSubmission.requestForm

            binding.captionText.text = requestForm.name.fromHtml()
            binding.titleText.text = requestSubmission.submissionPrefixNumber

            binding.icon.setImageDrawable(ContextCompat.getDrawable(itemView.context, requestForm.getIconRes(itemView.context)))

            // Personal cards show a fixed prompt here, while manage cards show the company name.
            binding.subtitleText.text = itemView.context.getString(R.string.click_here_to_view)
        }
    }

    inner class ListViewHolder(private val binding: ListItemBinding) : BaseSubmissionViewHolder(binding) {
        init {
            // The whole row is the tap target, and its root view is what reaches onItemClick.
            binding.root.setOnClickListener { onActionClick(this, it) }
        }

        private fun onActionClick(holder: ListViewHolder, view: View) {
            getItem(holder.bindingAdapterPosition)?.let { submission ->
                onItemClick(submission, view)
            }
        }

        override fun bind(requestSubmission: RequestSubmission) {
            ViewCompat.setTransitionName(binding.root, "submission${requestSubmission.id}")

            val requestForm = requestSubmission.requestForm

            binding.titleText.text = requestForm.name.fromHtml()
            // createdAt is formatted with whatever format DateTimeHelper returns for this pattern.
            binding.dateText.text = DateTimeHelper.getBestDateFormat("dd-MM-yyyy HH:mm").format(requestSubmission.createdAt)

            binding.prefixNumber.text = requestSubmission.submissionPrefixNumber

            // The status view is styled by StatusColors according to the submission's status.
            StatusColors.applyStatus(binding.approvalState, requestSubmission.status)
        }
    }

    inner class ManageCardViewHolder(private val binding: CardItemBinding8) : BaseSubmissionViewHolder(binding) {
        init {
            binding.actionButton.setOnClickListener { onActionClick(this, it) }
        }

        private fun onActionClick(holder: ManageCardViewHolder, view: View) {
            getItem(holder.bindingAdapterPosition)?.let { submission ->
                onItemClick(submission, binding.root)
            }
        }

        override fun bind(requestSubmission: RequestSubmission) {
            // Manage cards use their own prefix, so id 42 gives booking_card_approval42, distinct
            // from the personal card's booking_card42.
            ViewCompat.setTransitionName(binding.root, "booking_card_approval${requestSubmission.id}")

            val requestForm = requestSubmission.requestForm

            binding.captionText.text = requestForm.name.fromHtml()
            binding.titleText.text = requestSubmission.submissionPrefixNumber

            binding.icon.setImageDrawable(ContextCompat.getDrawable(itemView.context, requestForm.getIconRes(itemView.context)))
            binding.subtitleText.text = requestSubmission.company.name.fromHtml()
        }
    }

    inner class ManageListViewHolder(private val binding: ManageListItemBinding) : BaseSubmissionViewHolder(binding) {
        init {
            binding.root.setOnClickListener { onActionClick(this, it) }
        }

        private fun onActionClick(holder: ManageListViewHolder, view: View) {
            getItem(holder.bindingAdapterPosition)?.let { submission ->
                onItemClick(submission, view)
            }
        }

        override fun bind(requestSubmission: RequestSubmission) {
            // This is the same prefix as ListViewHolder, so id 42 gives submission42 in either
            // list layout.
            ViewCompat.setTransitionName(binding.root, "submission${requestSubmission.id}")

            val requestForm = requestSubmission.requestForm

            binding.titleText.text = requestForm.name.fromHtml()

            binding.companyName.text = requestSubmission.company.name.fromHtml()

            binding.prefixNumber.text = requestSubmission.submissionPrefixNumber
            // The company logo is loaded at the SMALL profile size into the row's logo view.
            Profile.loadCompanyImage(binding.root.context, requestSubmission.company, binding.companyLogo, Profile.Size.SMALL)
            StatusColors.applyStatus(binding.approvalState, requestSubmission.status)
        }
    }

    override fun onBindViewHolder(holder: BaseSubmissionViewHolder, position: Int) {
        // A null item, such as a placeholder, is not bound, so the holder keeps what it last
        // showed.
        getItem(position)?.let(holder::bind)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseSubmissionViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // viewType is ignored, because the flags are fixed for the adapter's life. For example,
        // cards with manage gives ManageCardViewHolder, no cards with manage gives
        // ManageListViewHolder, and neither gives ListViewHolder.
        return if (showAsCards && !isManagePage) {
            val binding = CardItemBinding8.inflate(inflater, parent, false)
            CardViewHolder(binding)
        } else if (showAsCards && isManagePage) {
            val binding = CardItemBinding8.inflate(inflater, parent, false)
            ManageCardViewHolder(binding)
        } else if (isManagePage){
            val binding = ManageListItemBinding.inflate(inflater, parent, false)
            ManageListViewHolder(binding)
        } else {
            val binding = ListItemBinding.inflate(inflater, parent, false)
            ListViewHolder(binding)
        }
    }

    // bind always receives a non-null submission, because onBindViewHolder skips null items.
    abstract inner class BaseSubmissionViewHolder(view: ViewBinding) : RecyclerView.ViewHolder(view.root) {
        abstract fun bind(requestSubmission: RequestSubmission)
    }
}
