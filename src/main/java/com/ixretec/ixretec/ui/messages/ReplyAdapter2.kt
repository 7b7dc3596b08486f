/*
 * Lists replies in two layouts. Ordinary replies use a card with an author header, content and
 * action buttons. System replies use a simpler card with an icon, a timestamp and text.
 * getItemViewType picks the layout, onCreateViewHolder inflates the matching binding, and
 * onBindViewHolder hands the item to the shared bind method of BaseReplyViewHolder. The holders
 * are inner classes, so their click handlers read the current item from the adapter by position
 * and pass user actions on to the ReplyActionListener.
 */
package com.ixretec.ixretec.ui.messages

import app.adapter.ContentAdapter
import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixretec.ixretec.R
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
import androidx.appcompat.content.res.AppCompatResources
import app.compose.Theme
import org.ocpsoft.prettytime.PrettyTime

class ReplyAdapter2(
    context: Context,
    private val replyListener: ReplyActionListener,
    private val showAccounts: Boolean,
) : ContentAdapter<Reply, ReplyAdapter2.BaseReplyViewHolder>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseReplyViewHolder {
        // View type 0 is the ordinary reply card. Any other value gives the system card, and
        // getItemViewType returns 1 only for system replies.
        return if (viewType == 0) {
            val binding = FavoriteCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ReplyViewHolder(binding)
        } else {
            val binding = ItemCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            SystemReplyViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: BaseReplyViewHolder, position: Int) {
        val item = getItem(position)
        item?.let { holder.bind(it) }
    }

    override fun getItemViewType(position: Int): Int {
        return if (getItem(position).isSystemReply()) 1 else 0
    }

    /**
     * Click listeners are wired once in init and look up the reply at click time, because a
     * recycled holder is rebound to other replies without getting new listeners.
     */
    inner class ReplyViewHolder(private val binding: FavoriteCardBinding) :
        BaseReplyViewHolder(binding.root) {

        init {
            binding.userLogo.root.setOnClickListener(this::onCompanyClick)
            binding.buttonReplyAction.setOnClickListener(this::onReplyClick)
            binding.buttonLikesCount.setOnClickListener(this::onOptionsClick)
            binding.buttonViewReplies.setOnClickListener {
                // NO_POSITION means the holder is no longer tied to an adapter row, for example
                // while it is being removed, so the click is dropped. The same guard starts each
                // handler below.
                if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                getItem(bindingAdapterPosition)?.let { reply -> replyListener.onReplyFocusRequested(reply, false) }
            }
        }



        private fun onCompanyClick(v: View) {
            if (bindingAdapterPosition == RecyclerView.NO_POSITION) return
            getItem(bindingAdapterPosition)?.let {reply -> replyListener.onCompanyClicked(reply.company) }
        }

        private fun onOptionsClick(v: View) {
            if (bindingAdapterPosition == RecyclerView.NO_POSITION) return
            getItem(bindingAdapterPosition)?.let { reply ->
                replyListener.onReplyLiked(reply)
            }
        }

        private fun onReplyClick(v: View) {
            if (bindingAdapterPosition == RecyclerView.NO_POSITION) return
            getItem(bindingAdapterPosition)?.let { reply ->
                replyListener.onReplyFocusRequested(reply, true)
            }
        }

        /**
         * Only an explicit true interest sends an edit; false and null both take the report
         * branch.
         */
        private fun onInterestClick(reply: Reply, view: View) {
            if (reply.isInterested == true) {
                replyListener.onReplyEdited(reply)
            } else {
                replyListener.onReplyReported(reply)
                binding.buttonLikeAction.isSelected
            }
        }

        override fun bind(reply: Reply) {
            val styledContent = HtmlUtils.style(HtmlUtils.fromHtml(reply.content))
            binding.subtitleText.text = styledContent

            Profile.bindEntityAndAccount(binding.userLogo, reply.account, reply.company, Profile.Size.SMALL)

            // A non-blank account name becomes a clickable span that selects that account;
            // otherwise the header falls back to the company name.
            val displayText = if (reply.account.name.isNotBlank()) {
                clickableText(
                    HtmlUtils.fromHtml(reply.account.name),
                    onClickListener = { replyListener.onAccountSelected(reply.account) })
            } else {
                HtmlUtils.fromHtml(reply.company.name)
            }

            val styledTitle = HtmlUtils.fromHtml(reply.company.name)

            // PrettyTime formats the creation time relative to the current moment rather than as a
            // fixed date.
            val createdAtTxt = PrettyTime().format(reply.createdAt)

            val showInterest = true

            binding.titleText.text = createdAtTxt
            // LinkMovementMethod lets links inside the styled HTML content receive taps.
            binding.subtitleText.movementMethod = LinkMovementMethod.getInstance()

            binding.buttonLikeAction.hide()
            if (showInterest) {
                binding.buttonLikeAction.setOnClickListener { view -> onInterestClick(reply, view) }
            }
            val showToolbarButtons = true

            // The count selects the plural form and is also the format argument, e.g. 3 gives the
            // "other" form with "3". Zero, or a null count, hides the button.
            (reply.replyCount ?: 0).let { count ->
                if (showToolbarButtons && count > 0) {
                    val label = binding.root.context.resources.getQuantityString(
                        R.plurals.reply_activity_reply_count,
                        count,
                        count
                    )
                    binding.buttonViewReplies.show()
                    binding.buttonViewReplies.text = label
                } else {
                    binding.buttonViewReplies.hide()
                }
            }
            // Same rule as the reply count; for example, 1 picks the singular interest label. A
            // null count skips this block entirely.
            reply.interestCount?.let { count ->
                if (showToolbarButtons && count > 0) {
                    binding.buttonLikesCount.show()
                    val label = binding.root.context.resources.getQuantityString(
                        R.plurals.reply_activity_interests_count,
                        count,
                        count
                    )
                    binding.buttonLikesCount.text = label
                } else {
                    binding.buttonLikesCount.hide()
                }
            }

            // The reply button appears only when the reply's permissions hold the
            // "replyowner.post.reply" entry.
            binding.buttonReplyAction.visibility =
                if (showToolbarButtons && reply.permissions.contains("replyowner.post.reply"))
                    View.VISIBLE else View.GONE

            // The header is drawn with Compose inside the themed card, and both texts are passed
            // as plain strings built from the spanned values above.
            binding.composeView.setContent {
                Theme {
                    ReplyHeader(
                        text = displayText.toString(),
                        companyName = styledTitle.toString(),
                        labels = reply.labels)
                }
            }
        }
    }

    /**
     * Shared base so onBindViewHolder can call bind without knowing which layout the holder uses.
     */
    abstract inner class BaseReplyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(reply: Reply)
    }

    inner class SystemReplyViewHolder(private val binding: ItemCardBinding): BaseReplyViewHolder(binding.root) {
        override fun bind(reply: Reply) {
            // Strong tags are swapped for b tags before parsing, so both spellings end up as the
            // same bold markup.
            val content = reply.content.replace("<strong>", "<b>").replace("</strong>", "</b>")
            val styledContent = HtmlUtils.style(HtmlUtils.fromHtml(context, content))
            binding.descriptionText.text = styledContent
            // getBestDateFormat receives the "HH:mm dd-MM-yyyy" pattern and gives an absolute time
            // and date, unlike the relative time used for ordinary replies.
            val date = DateTimeHelper.getBestDateFormat("HH:mm dd-MM-yyyy").format(reply.createdAt)
            binding.titleText.text = date
            binding.iconImage.setImageDrawable(AppCompatResources.getDrawable(context, reply.getIconRes()))
        }
    }


}
