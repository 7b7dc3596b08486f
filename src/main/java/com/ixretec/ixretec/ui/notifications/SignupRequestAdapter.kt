/*
 * Lists signup requests as card rows, one SignupRequest per row. A click on the row or on its
 * action button hands the request at that position to listener.submitSignup. bind fills the
 * subtitle with the relative time and target community. It fills the title from a string resource
 * with the requester's name and email and the target company and community. It then loads the
 * company image.
 */
package com.ixretec.ixretec.ui.notifications

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ContentAdapter
import app.ui.binding.CardRowBinding
import org.ocpsoft.prettytime.PrettyTime
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.SignupRequest
import com.ixretec.ixretec.util.HtmlUtils
import com.ixretec.ixretec.util.Profile
import com.ixretec.ixretec.util.getFormattedHtmlText

class SignupRequestAdapter(context: Context, private val listener: NotificationActionListener) : ContentAdapter<SignupRequest, SignupRequestAdapter.SignupRequestViewHolder>(context) {

    override fun onBindViewHolder(holder: SignupRequestViewHolder, position: Int) {
        val item = getItem(position) ?: return
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SignupRequestViewHolder {
        val binding = CardRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SignupRequestViewHolder(binding)
    }

    inner class SignupRequestViewHolder(private val binding: CardRowBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * One lambda serves both click targets, so they behave identically; the position is read
         * when the click happens.
         */
        private val clickHandler: (View) -> Unit = {
            val position = bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) listener.submitSignup(getItem(position))
        }

        init {
            binding.root.setOnClickListener(clickHandler)
            binding.actionButton.setOnClickListener(clickHandler)
        }


        fun bind(item: SignupRequest) {
            var time = PrettyTime().format(item.createdAt)
            // For the community name "Garden" the subject is "@ Garden", after the relative time
            // in the subtitle.
            val subject : String = item.toCommunity.name!!.let {
                "@ ${HtmlUtils.stripHtml(it)}"
            }
            binding.subtitleText.text = "$time $subject"
            // The arguments fill the resource's placeholders in this order: account name, account
            // email, company name, community name.
            binding.titleText.text = binding.root.context.getFormattedHtmlText(
                R.string.details_requesting_signups_from_you,
                item.account!!.name,
                item.account.email!!,
                item.toCompany.name,
                item.toCommunity.name)

            // Every request has a toCompany here, so the image is always loaded and never cleared,
            // unlike in NotificationsAdapter.
            Profile.loadCompanyImage(context, item.toCompany, binding.imageView, Profile.Size.SMALL)
        }
    }
}
