/*
 * Displays a paged list of replies as cards of two kinds: system replies, which show an icon, HTML
 * text and an absolute timestamp, and likeable replies, which show the author, a relative time,
 * reply and like counts and a Compose header. DiffUtil compares replies through the Reply methods,
 * and any Bundle payload carrying "liked" updates only the like controls instead of rebinding the
 * whole row. Click listeners are set once per holder and look up the current item by position,
 * then forward to replyListener. The active account from setAccount is read only when the favorite
 * button is clicked.
 */
package com.ixretec.ixretec.ui.messages

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.Reply
import com.ixretec.ixretec.util.clickableText
import com.ixretec.ixretec.util.HtmlUtils
import com.ixretec.ixretec.util.Profile
import ui.messages.compose.ReplyHeader
import databinding.FavoriteCardBinding
import databinding.ItemCardBinding
import datetime.DateTimeHelper
import app.ui.hide
import app.ui.show
import app.compose.AppTheme
import androidx.appcompat.content.res.AppCompatResources
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import org.ocpsoft.prettytime.PrettyTime

class ReplyAdapter(
    private val replyListener: ReplyActionListener,
    private val showAccounts: Boolean = false
) : PagingDataAdapter<Reply, ReplyAdapter.ReplyViewHolder>(object : DiffUtil.ItemCallback<Reply>() {
    /**
     * DiffUtil checks contents only after ids match, and asks for a payload only when contents
     * differ; that payload arrives in the three-argument onBindViewHolder.
     */
    override fun areItemsTheSame(oldItem: Reply, newItem: Reply): Boolean = oldItem.areIdsEqual(newItem)
    override fun areContentsTheSame(oldItem: Reply, newItem: Reply): Boolean =
        oldItem.areContentsEqual(newItem)

    override fun getChangePayload(oldItem: Reply, newItem: Reply): Any? = oldItem.getChangePayload(newItem)
}) {

    // Null until setAccount is called; a null account is treated as not private when the favorite
    // button is clicked.
    private var account: Account? = null

    // Lets onBindViewHolder bind either card kind without checking its concrete class.
    abstract inner class ReplyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bindReply(reply: Reply)
    }

    override fun onBindViewHolder(holder: ReplyViewHolder, position: Int) {
        // getItem returns null for placeholder positions, and then the holder keeps whatever it
        // showed before.
        getItem(position)?.let { reply ->
            holder.bindReply(reply)
        }
    }

    override fun onBindViewHolder(holder: ReplyViewHolder, position: Int, payloads: MutableList<Any>) {
        // Only the first payload is read. An empty list or paging's own (non-Bundle) payload forces
        // a full rebind.
        if (payloads.isEmpty() || payloads[0] !is Bundle) {
            onBindViewHolder(holder, position)
        } else {
            val payloadBundle = payloads[0] as Bundle
            // A Bundle without "liked", or one sent to a system holder, changes nothing. For
            // example, liked=true with likeCount=3 calls updateLikes(true, 3), which shows the
            // count and checks the button.
            if (payloadBundle.containsKey("liked") && holder is LikeableReplyViewHolder) {
                holder.updateLikes(payloadBundle.getBoolean("liked"), payloadBundle.getInt("likeCount"))
            }
        }
    }

    // Nothing is rebound here, so the new account only matters from the next favorite click.
    fun setAccount(activeAccount: Account?) {
        this.account = activeAccount
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReplyViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // These codes must match getItemViewType: 0 is likeable, 1 is system, and any other value
        // throws.
        return when (viewType) {
            0 -> LikeableReplyViewHolder(FavoriteCardBinding.inflate(inflater, parent, false))
            1 -> SystemReplyViewHolder(ItemCardBinding.inflate(inflater, parent, false))
            else -> throw Exception("Invalid view type")
        }
    }

    override fun getItemViewType(position: Int): Int {
        val reply = getItem(position)
        // A placeholder (null) position maps to 0, the likeable layout.
        return if (reply?.isSystemReply() == true) 1 else 0
    }

    inner class SystemReplyViewHolder(private val binding: ItemCardBinding) : ReplyViewHolder(binding.root) {
        override fun bindReply(reply: Reply) {
            // Only the exact lowercase tags without attributes are rewritten before parsing.
            val cleanText = reply.content.replace("<strong>", "<b>").replace("</strong>", "</b>")
            binding.descriptionText.text = HtmlUtils.style(HtmlUtils.fromHtml(itemView.context, cleanText))
            binding.titleText.text = DateTimeHelper.getBestDateFormat("HH:mm dd-MM-yyyy").format(reply.createdAt)
            // Without this, links in the parsed HTML would not respond to taps.
            binding.descriptionText.movementMethod = LinkMovementMethod.getInstance()
            binding.iconImage.setImageDrawable(AppCompatResources.getDrawable(itemView.context, reply.getIconRes()))
        }
    }

    inner class LikeableReplyViewHolder(private val binding: FavoriteCardBinding) :
        ReplyViewHolder(binding.root) {

        override fun bindReply(reply: Reply) {
            binding.subtitleText.text = HtmlUtils.style(HtmlUtils.fromHtml(reply.content))

            Profile.bindEntityAndAccount(binding.userLogo, reply.account, reply.company, Profile.Size.SMALL)
            // A non-blank account name becomes a span that opens the account when tapped;
            // otherwise the company name is used as plain text.
            val name = if (reply.account.name.isNotBlank()) {
                clickableText(HtmlUtils.fromHtml(reply.account.name)) {
                    replyListener.onAccountSelected(reply.account)
                }
            } else {
                HtmlUtils.fromHtml(reply.company.name)
            }
            // Gives a relative phrase such as "3 minutes ago", unlike the absolute format used for
            // system replies.
            val createdAt = PrettyTime().format(reply.createdAt)
            val companyName = HtmlUtils.fromHtml(reply.company.name)

            binding.titleText.text = createdAt
            binding.subtitleText.movementMethod = LinkMovementMethod.getInstance()

            // When replyCount is null, the button is hidden as for a zero count.
            (reply.replyCount ?: 0).let {
                if (it > 0) {
                    // The count is passed twice, once to pick the plural form (1 gives the
                    // singular, 5 the plural) and once as the format argument.
                    val res = binding.root.context.resources.getQuantityString(R.plurals.replies_view_more_quantity, it, it)
                    binding.buttonViewReplies.show()
                    binding.buttonViewReplies.text = res
                } else {
                    binding.buttonViewReplies.hide()
                }
            }

            // Null values are shown as not interested with a zero count.
            updateLikes(reply.isInterested ?: false, reply.interestCount ?: 0)

            // The button is shown only when the permissions contain this exact string.
            binding.buttonReplyAction.visibility = if (reply.permissions.contains("replyowner.post.reply")) {
                View.VISIBLE
            } else {
                View.GONE
            }

			// The content is set again on every bind. name.toString() drops the clickable span, so
			// the header receives plain text.
			binding.composeView.setContent {
                AppTheme {
                    ReplyHeader(name.toString(), companyName.toString(), reply.labels)
                }
            }
        }

        /**
         * Shared by full binds, by the payload path and by the optimistic favorite click, so all
         * three display likes the same way.
         */
        fun updateLikes(isInterested: Boolean, interestCount: Int) {
            if (interestCount > 0) {
                val res = binding.root.context.resources.getQuantityString(R.plurals.favorite_quantity, interestCount, interestCount)
                binding.buttonLikesCount.show()
                binding.buttonLikesCount.text = res
            } else {
                binding.buttonLikesCount.hide()
            }
            binding.favoriteButton.isChecked = isInterested
        }

        init {
            // Every listener reads the item at click time through bindingAdapterPosition instead
            // of capturing a reply, because holders are reused. The NO_POSITION check ignores
            // clicks on rows that are being removed or laid out.
            binding.userLogo.root.setOnClickListener {
                if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                getItem(bindingAdapterPosition)?.let { replyListener.onAccountSelected(it.account) }
            }
            binding.buttonReplyAction.setOnClickListener {
                if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                getItem(bindingAdapterPosition)?.let { replyListener.onReplyFocusRequested(it, true) }
            }
            binding.buttonViewReplies.setOnClickListener {
                if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                getItem(bindingAdapterPosition)?.let { replyListener.onReplyFocusRequested(it, false) }
            }
            binding.buttonLikesCount.setOnClickListener {
                if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                getItem(bindingAdapterPosition)?.let { replyListener.onReplyLiked(it) }
            }
            binding.favoriteButton.setOnClickListener {
                if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                val reply = getItem(bindingAdapterPosition) ?: return@setOnClickListener

                // An already interested reply goes to the listener with no local UI change.
                if (reply.isInterested == true) {
                    replyListener.onReplyEdited(reply)
                } else {
                    // private accounts confirm before their interest is shown
                    if (account?.visibility == Account.Visibility.PRIVATE) {
                        MaterialAlertDialogBuilder(binding.favoriteButton.context)
                            .setTitle(R.string.confirm_interest_title)
                            .setPositiveButton(R.string.action_confirm_interest) { dialog, _ ->
                                dialog.dismiss()
								  val interestCount = reply.interestCount ?: 0
                                 // The count is raised by one before the listener is called, so 4
                                 // shows as 5 at once. The new count is not written into reply, so
                                 // a later full rebind shows the reply's own values.
                                 updateLikes(true, interestCount + 1)
                                binding.favoriteButton.animateIfChecked()
                                replyListener.onReplyReported(reply)
                            }
                            .setCancelable(true)
                            .setNegativeButton(R.string.action_cancel) { dialog, _ ->
                                dialog.dismiss()
                            }
                            .show()
                    } else {
                        val interestCount = reply.interestCount ?: 0
                         updateLikes(true, interestCount + 1)
                        binding.favoriteButton.animateIfChecked()
                        replyListener.onReplyReported(reply)
                    }
                }
            }

            binding.root.setOnLongClickListener {
                // Returning true consumes the long press even when the position is gone, so no
                // click follows it.
                if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnLongClickListener true
                getItem(bindingAdapterPosition)?.let { replyListener.onReplyDeleted(it) }
                true
            }
        }
    }
}
