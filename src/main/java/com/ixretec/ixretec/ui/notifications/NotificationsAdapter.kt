/*
 * Shows notifications as list rows built from ConstraintTextBinding, one Notification per row.
 * Each view holder registers its click handler once, and on a click it looks up the current item
 * and passes it to the listener's handleNotification. bind runs on every (re)use of a holder and
 * rewrites every field it touches: the relative time and community in the subtitle, the content in
 * the title, bold or normal text by read state, and the company image or an empty icon.
 */
package com.ixretec.ixretec.ui.notifications

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ContentAdapter
import app.ui.binding.ConstraintTextBinding
import com.bumptech.glide.Glide
import org.ocpsoft.prettytime.PrettyTime
import com.ixretec.ixretec.api.model.Notification
import com.ixretec.ixretec.util.HtmlUtils
import com.ixretec.ixretec.util.Profile

class NotificationsAdapter(
    context: Context,
    private val listener: NotificationActionListener
) : ContentAdapter<Notification, NotificationsAdapter.NotificationViewHolder>(context) {

    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        // getItem can yield null; the row then keeps whatever a recycled holder showed before.
        val item = getItem(position) ?: return
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder {
        val binding = ConstraintTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return NotificationViewHolder(binding)
    }

    inner class NotificationViewHolder(private val binding: ConstraintTextBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            // The listener is set once per holder, so it must resolve the position at click time
            // rather than capture an item.
            binding.root.setOnClickListener(::handleClick)
        }

        private fun handleClick(view: View) {
            val position = bindingAdapterPosition
            // The position is NO_POSITION while the holder is being removed or the data changed
            // before layout; such clicks are dropped.
            if (position == RecyclerView.NO_POSITION) return
            val item = getItem(position) ?: return
            listener.handleNotification(item)
        }

        fun bind(item: Notification) {
            var time = PrettyTime().format(item.createdAt)
            // With no community name the subject is empty, so the subtitle is the time plus a
            // trailing space; with name "Garden" it ends in "@ Garden".
            val subject : String = item.community?.name?.let {
                "@ ${HtmlUtils.stripHtml(it)}"
            } ?: ""
            binding.subtitleText.text = "$time $subject"
            binding.titleText.text = HtmlUtils.stripHtml(item.content)


            // Both branches set both views, because a recycled holder keeps the typeface of the
            // row it showed last.
            if (!item.isRead) {
                binding.titleText.setTypeface(null, Typeface.BOLD);
                binding.subtitleText.setTypeface(null, Typeface.BOLD);
            } else {
                binding.titleText.setTypeface(null, Typeface.NORMAL);
                binding.subtitleText.setTypeface(null, Typeface.NORMAL);
            }

            // A notification stored from a push has no company, and so no company image.
            val company = item.company
            // Clearing the icon drops a pending load and the previous row's image from a recycled
            // holder.
            if (company != null) Profile.loadCompanyImage(context, company, binding.icon, Profile.Size.SMALL)
            else Glide.with(context).clear(binding.icon)
        }

    }

}
