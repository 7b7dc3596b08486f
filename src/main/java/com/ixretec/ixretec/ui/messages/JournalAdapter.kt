/*
 * Turns a paged list of messages into RecyclerView rows, picking a layout from each item's
 * concrete type and then filling a shared header plus a type-specific block. getItemViewType and
 * onCreateViewHolder choose the layout. onBindViewHolder dispatches on msgType to
 * bindMessageHeader and then to one of the event, alert, question, dynamic-supply, issue or
 * calendar binders, each of which writes into the holder's views. Attachment pager adapters are
 * cached per message id and outlive the rows that show them; callers pause, resume and release
 * them through this class. Most click handlers re-read the item from the holder's current binding
 * position when tapped and forward it to MessageInteractionListener, and the interest toggle
 * updates the row before notifying. The account passed to updateAccount feeds permission checks,
 * the survey card and any attachment adapter created afterwards.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package com.ixretec.ixretec.ui.messages

import com.ixretec.ixretec.util.applyColorSpan

import app.adapter.AttachmentPagerAdapter
import app.adapter.ContentAdapter
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.navigation.fragment.FragmentNavigator
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.Alert
import com.ixretec.ixretec.api.model.DynamicSupply
import com.ixretec.ixretec.api.model.EmbedItem
import com.ixretec.ixretec.api.model.EntityType
import com.ixretec.ixretec.api.model.Event
import com.ixretec.ixretec.api.model.File
import com.ixretec.ixretec.api.model.Issue
import com.ixretec.ixretec.api.model.Message
import com.ixretec.ixretec.api.model.MsgTypeEnum
import com.ixretec.ixretec.api.model.Poll
import com.ixretec.ixretec.api.model.PublishStatus
import com.ixretec.ixretec.api.model.Question
import com.ixretec.ixretec.auth.Permissions
import com.ixretec.ixretec.ui.files.FileListener
import com.ixretec.ixretec.util.HtmlUtils
import com.ixretec.ixretec.util.Profile
import com.ixretec.ixretec.util.getFormattedHtmlText
import com.ixretec.ixretec.util.resolveColorAttr
import com.ixretec.ixretec.view.FavoriteButton
import com.ixretec.ixretec.view.NoticeView
import com.ixretec.ixretec.view.event.EventBinder
import com.google.android.material.button.MaterialButton
import com.google.android.material.shape.MaterialShapeDrawable
import app.compose.attachmentList
import app.ui.binding.IncludedHeaderBinding
import datetime.DateTimeHelper
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import androidx.appcompat.content.res.AppCompatResources
import me.relex.circleindicator.CircleIndicator
import androidx.paging.DiffingChangePayload
import registration.EventRegistrationListener
import org.ocpsoft.prettytime.PrettyTime
import app.survey.ui.SurveyQuestionCard
import app.survey.ui.SurveyQuestionListener
import app.ui.hide
import app.ui.show
import java.text.SimpleDateFormat
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Adapter over Message items whose rows are filled by the bind methods below. actionListener
 * receives message, reply, interest, event, poll and survey actions. resourceActionListener
 * receives taps on non-image, non-video files shown in the Compose attachment list.
 */
class JournalAdapter(
    context: Context,
    private val actionListener: MessageInteractionListener,
    private val resourceActionListener: FileListener
) : ContentAdapter<Message, JournalAdapter.MessageViewHolder>(context) {

    /**
     * Pager adapters keyed by message id, so a row that is bound again for the same message reuses
     * its adapter instead of building a new one. Entries are added in bindAttachments;
     * onViewRecycled, pauseAttachments and resumeAttachments act on the entries already here.
     */
    private val attachmentAdapters = mutableMapOf<String, AttachmentPagerAdapter>()
    // The holder that most recently bound each message id, used by the cached adapters' clicks.
    private val attachmentHolders = mutableMapOf<String, MessageViewHolder>()
    /**
     * Stays null until updateAccount is called. While it is null, bindSurvey draws nothing and a
     * PRIVATE-visibility check cannot match. It is also passed to Permissions.canActOnMessage,
     * EventBinder and newly created attachment adapters.
     */
    private var account: Account? = null

    companion object {

        // Maps 1..26 to the letters A..Z
        private fun toLetter(i: Int): String? {
            // Adding 64 moves into the upper-case letter range. For example, 1 gives 'A', 3 gives
            // 'C', and 0 or 27 give null, which leaves the poll option's letter button without
            // text.
            return if (i in 1..26) (i + 64).toChar().toString() else null
        }

        /**
         * attachToRoot is false because the RecyclerView adds the row to the parent itself; the
         * parent is passed only so the layout params from the XML root are kept.
         */
        fun inflateViewHolder(
            @LayoutRes layoutResourceId: Int,
            parent: ViewGroup
        ): MessageViewHolder {
            return MessageViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    layoutResourceId, parent, false
                )
            )
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
        // Types 0–4, 7 and any unknown value share list_message. Only the calendar-only event (5)
        // and the non-alert issue (6) get their own layouts, which is why bindCalendarEvent and
        // bindIssue use labels that are absent from the message layout.
        return when (viewType) {
            0,
            1,
            2,
            3,
            4 -> inflateViewHolder(R.layout.list_message, parent)
            5 -> inflateViewHolder(R.layout.list_calendar_event, parent)
            6 -> inflateViewHolder(R.layout.list_issue, parent)
            7 -> inflateViewHolder(R.layout.list_message, parent)
            else -> inflateViewHolder(R.layout.list_message, parent)
        }
    }

    // 0 alert, 1 other message, 2 event, 3 dynamic supply, 4 question,
    // 5 calendar-only event, 6 issue, 7 alert issue
    override fun getItemViewType(position: Int): Int {
        // Event.calendarOnly and Issue.type.isAlert are asserted with !!, so a null in either
        // throws here. The numbers returned must match the cases in onCreateViewHolder.
        val item = getItem(position)
        return when (item) {
            is Alert -> 0
            is Event -> when (item.calendarOnly!!) {
                true -> 5
                else -> 2
            }
            is DynamicSupply -> 3
            is Question -> 4
            is Issue -> when (item.type.isAlert!!) {
                true -> 7
                else -> 6
            }
            else -> 1
        }
    }

    override fun onViewRecycled(holder: MessageViewHolder) {
        super.onViewRecycled(holder)
        // release the attachment views of the item
        if (holder.bindingAdapterPosition > -1) {
            val item = getItem(holder.bindingAdapterPosition) as Message
            val adapter = attachmentAdapters[item.id]
            adapter?.releaseAll()
        }
    }

    fun pauseAttachments() {
        // Walks every cached adapter, including those whose rows are currently off screen or
        // recycled.
        for (adapter in attachmentAdapters.values) {
            adapter.pauseAll()
        }
    }

    fun resumeAttachments() {
        // Counterpart of pauseAttachments, again covering every cached adapter rather than only
        // visible rows.
        for (adapter in attachmentAdapters.values) {
            adapter.resumeAll()
        }
    }

    /**
     * Rebinds every row, since the account decides the permission checks and the survey card.
     */
    fun updateAccount(account: Account?) {
        this.account = account
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(
        holder: MessageViewHolder,
        position: Int
    ) {
        // Calendar-only events skip the header entirely, and non-alert issues get only bindIssue.
        // Every other item gets bindMessageHeader first, then at most one of the later binders.
        // That order matters: the header clears eventContainer and hides the separator and action
        // button, so if it ran later it would undo what bindEvent, bindAlert, bindQuestion or
        // bindDynamicSupply set up.
        val item = getItem(position) as Message

        ViewCompat.setTransitionName(holder.itemView, "message_" + item.id)

        if (item.msgType == MsgTypeEnum.EVENT) {
            // The cast depends on every EVENT msgType item being an Event. A mismatch throws
            // ClassCastException, and the same holds for the Alert, Question and DynamicSupply
            // casts below.
            val eventItem = getItem(position) as Event
            if (eventItem.calendarOnly!!) {
                bindCalendarEvent(eventItem, holder)
            } else {
                bindMessageHeader(item, holder, position)
                bindEvent(getItem(position) as Event, holder, position)
            }
        } else if (item.msgType == MsgTypeEnum.ISSUE) {
            val alertIssueItem = item as Issue
            if (alertIssueItem.type.isAlert!!) {
                bindMessageHeader(item, holder, position)
                bindAlertIssue(alertIssueItem, holder)
            } else {
                bindIssue(alertIssueItem, holder, position)
            }
        } else {
            bindMessageHeader(item, holder, position)
        }
        // These checks are separate ifs, but msgType can only equal one of them, so at most one
        // trailing binder runs.
        if (item.msgType == MsgTypeEnum.ALERT) {
            bindAlert(getItem(position) as Alert, holder)
        }
        if (item.msgType == MsgTypeEnum.QUESTION) {
            bindQuestion(getItem(position) as Question, holder)
        }
        if (item.msgType == MsgTypeEnum.DYNAMICSUPPLY) {
            bindDynamicSupply(getItem(position) as DynamicSupply, holder)
        }
        // Each full bind assigns a newly created elevation-overlay drawable as the row background.
        // Partial payload binds leave the background unchanged.
        val mat = MaterialShapeDrawable.createWithElevationOverlay(context, 4f)
        holder.itemView.background = mat
    }

    override fun onBindViewHolder(
        holder: MessageViewHolder,
        position: Int,
        payloads: List<Any>
    ) {
        // Only the first payload is checked for DiffingChangePayload. Otherwise each payload is applied
        // on its own, without a full rebind: Int 0 rebinds attachments, and a Bundle with
        // "changed_liked" rebinds the like state and count.
        if (payloads.isNotEmpty() && payloads[0] !is DiffingChangePayload) {
            // The item is read once and shared by every payload in the list. A payload of another
            // type, or an Int other than 0, is ignored.
            val item = getItem(position)
            for (payload in payloads) {
                when (payload) {
                    // bind attachments
                    is Int -> if (payload == 0) {
                        // Because the cached pager adapter for item.id is reused, this only
                        // replaces its page list and the Compose file list; the header and body
                        // text are left alone.
                        bindAttachments(item!!, holder, holder.itemView)
                    }

                    // change likes
                    is Bundle -> if (payload.containsKey("changed_liked")) {
                        // If "changed_likedCount" is missing, Bundle.getInt returns 0, and
                        // bindInterest then hides the count button.
                        bindInterest(payload.getBoolean("changed_liked"), payload.getInt("changed_likedCount"), holder)
                    }
                }
            }
        } else {
            // Both an empty payload list and a list that starts with DiffingChangePayload end up
            // in the full bind.
            onBindViewHolder(holder, position)
        }
    }

    private fun bindAttachments(item: Message, holder: MessageViewHolder, wrapper: View) {
        // Image and video files become pager pages, and every other file goes into the Compose
        // list. Only the first embed is considered. A YouTube embed becomes the last pager page,
        // while any other embed is drawn as a card only when there are no image or video pages.
        val mainAttachments = item.attachments

        val embeddedMedia = item.embeds

        // Checked before the cached lookup, so it only affects an adapter created on this call; a
        // cached adapter keeps the value it was built with.
        val isAlert = item is Alert || item is Issue && item.type.isAlert!!

        // The click lambda does not capture holder. It looks up attachmentHolders when tapped,
        // because the cached adapter can outlive the holder that first created it. It then
        // re-reads the item at that holder's current position, and does nothing if the holder is
        // unbound.
        val adapter = attachmentAdapters[item.id] ?:
            AttachmentPagerAdapter(
                context,
                isAlert,
                account,
                true
            ) { _, _, _ ->
                val boundHolder = attachmentHolders[item.id]
                if (boundHolder != null && boundHolder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    val item = getItem(boundHolder.bindingAdapterPosition) as Message
                    actionListener.onMessageClick(
                        item,
                        boundHolder.itemView
                    )
                }
            }.also { attachmentAdapters[item.id] = it }
        // Updated on every bind, after creation, so the lambda above always finds the holder that
        // bound this message id most recently.
        attachmentHolders[item.id] = holder

        holder.attachmentPager!!.adapter = adapter
        // Hidden first; it is shown again at the end only once the adapter holds at least one
        // page.
        holder.replyGroupLayout!!.visibility = View.GONE

        val thumbnails = mutableListOf<File>()
        val list = mutableListOf<Any>()

        // Example: a PDF, a JPEG and an MP4 produce thumbnails [PDF] and pager list [JPEG, MP4].
        // The Compose view is shown whenever any attachment exists, even if thumbnails ends up
        // empty.
        if (mainAttachments.size > 0) {
            for (attachment in mainAttachments) {
                if (!attachment.isImage && !attachment.isVideo) {
                    thumbnails.add(attachment)
                } else {
                    list.add(attachment)
                }
            }

            holder.composeView?.show()
            holder.composeView?.setContent {
                attachmentList(
                    fileObjects = thumbnails,
                    fileListener = { file -> resourceActionListener.onFileClicked(file) }
                )
            }
        } else {
            holder.composeView?.hide()
        }

        val container = holder.attachmentsContainer
        // Cleared on every bind because the embed card is inflated into this container, and
        // inflating again would otherwise stack a second card inside it.
        container?.removeAllViews()

        if (embeddedMedia.size > 0) {
            val provider = embeddedMedia[0].providerName
            when {
                // The provider name is lower-cased first, so "YouTube" or "YOUTUBE Video" also
                // match. Because the embed is appended after the media files, it is the last page.
                provider.lowercase(Locale.getDefault()).startsWith("youtube") -> {
                    container?.hide()
                    list.add(embeddedMedia[0])
                }
                // Reached only for a provider that is not YouTube. The card appears only when
                // there are no image or video pages, so the pager and the card never both show
                // embed content.
                list.isEmpty() -> {
                    container?.let {
                        it.removeAllViews()
                        it.show()
                        // Inflating with a root attaches the layout and returns the container
                        // itself. bindEmbed therefore searches the container for its views, and
                        // its click listener covers the whole container.
                        val layout = LayoutInflater.from(it.context)
                            .inflate(R.layout.embedded_media, it)

                        bindEmbed(embeddedMedia[0], layout!!)
                    }
                }
            }
        } else {
            container?.hide()
        }

        // The page count is read only after this call, so the visibility checks below reflect the
        // list just built.
        adapter.setAttachments(list)
        // Listeners are reset on every bind, so the arrows always move the pager of the holder
        // bound here.
        holder.previousButton!!.setOnClickListener { onPreviousAttachment(holder, it) }
        holder.nextButton!!.setOnClickListener { onNextAttachment(holder, it) }

        // Example: one image gives a count of 1, so the pager block shows with the arrows and
        // indicator hidden. Two pages show the arrows and attach the indicator to the pager.
        if (adapter.count == 0) {
            holder.replyGroupLayout.visibility = View.GONE
        } else {
            holder.replyGroupLayout.visibility = View.VISIBLE
            val circleIndicator = holder.itemView.findViewById<CircleIndicator>(R.id.indicator)
            if (adapter.count > 1) {
                holder.previousButton.visibility = View.VISIBLE
                holder.nextButton.visibility = View.VISIBLE
                circleIndicator.visibility = View.VISIBLE
                circleIndicator.setViewPager(holder.attachmentPager)
            } else {
                holder.previousButton.visibility = View.GONE
                holder.nextButton.visibility = View.GONE
                circleIndicator.visibility = View.GONE
            }
        }
    }

    /**
     * Fills the embed card that bindAttachments inflated. The views come from a fresh inflation
     * each time, so hiding the description never has to be undone.
     */
    private fun bindEmbed(item: EmbedItem, wrapper: View) {
        val thumbnail = wrapper.findViewById<ImageView>(R.id.thumbnailImageView)
        val title = wrapper.findViewById<TextView>(R.id.videoTitleTextView)
        val providerName = wrapper.findViewById<TextView>(R.id.providerNameTextView)
        val description = wrapper.findViewById<TextView>(R.id.videoDescTextView)

        title.text = item.title
        // Ixretec provider names are parsed as HTML. Other providers show their domain, falling
        // back to the URL.
        if (item.isProviderIxretec) {
            providerName.text = HtmlUtils.fromHtml(item.providerName)
        } else {
            providerName.text = item.providerDomain ?: item.providerUrl
        }

        // A null description hides the text view; a present one is parsed as HTML.
        item.description?.let {
            description.text = HtmlUtils.fromHtml(it)
        } ?: description.hide()

        // Loads the thumbnail through Glide using the adapter context, and shows ic_no_image if
        // the load fails.
        Glide.with(context).load(item.thumbnailUrl)
            .error(R.drawable.ic_no_image)
            .into(thumbnail)

        // Tapping anywhere on the card opens the embed URL.
        wrapper.setOnClickListener { openEmbedUrl(item, this, it) }
    }

    private fun openEmbedUrl(
        item: EmbedItem,
        adapter: JournalAdapter,
        view: View
    ) {
        // Hands the embed URL to whichever app handles ACTION_VIEW, starting the activity from the
        // adapter's context.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(item.url))
        adapter.context.startActivity(intent)
    }

    private fun onMessageBodyClicked(
        adapter: JournalAdapter,
        holder: MessageViewHolder,
        view: View
    ) {
        // The position is read at tap time, so the item that was bound most recently is reported
        // even if rows have moved since the listener was set.
        val item = getItem(holder.bindingAdapterPosition) as Message
        adapter.actionListener.onMessageClick(item, holder.itemView)
    }

    private fun onMessageSelected(
        adapter: JournalAdapter,
        holder: MessageViewHolder,
        view: View
    ) {

        // Wired to the interest count button. It forwards the item to onInterestCountClicked.
        val item = adapter.getItem(holder.bindingAdapterPosition)

        if (item != null) {
            adapter.actionListener.onInterestCountClicked(item)
        }
    }

    private fun onMessageMenuRequested(
        adapter: JournalAdapter,
        holder: MessageViewHolder,
        view: View
    ) {

        // Wired to the reply count button. It forwards the item to onRepliesClicked.
        val item = adapter.getItem(holder.bindingAdapterPosition)

        if (item != null) {
            adapter.actionListener.onRepliesClicked(item, holder.itemView)
        }
    }

    private fun onLikeToggled(
        adapter: JournalAdapter,
        holder: MessageViewHolder,
        isIssueOrAlert: Boolean,
        view: View
    ) {

        // Wired to the reply button. It calls onMessageReply with the flag captured at bind time,
        // which is true only when replyCount was exactly 0.
        val item = adapter.getItem(holder.bindingAdapterPosition)

        if (item != null) {
            adapter.actionListener.onMessageReply(item, holder.itemView, isIssueOrAlert)
        }
    }

    private fun onLatestReplyClicked(
        adapter: JournalAdapter,
        holder: MessageViewHolder,
        view: View
    ) {

        // Tapping the latest-reply preview also calls onMessageReply, always with false.
        val item = adapter.getItem(holder.bindingAdapterPosition) as Message
        adapter.actionListener.onMessageReply(item, holder.itemView, false)
    }

    private fun onInterestClicked(
        adapter: JournalAdapter,
        holder: MessageViewHolder,
        view: View
    ) {

        // The UI updates before the listener is called. For example, a count of 3 shows 2 on
        // removal and 4 on adding. A null isInterested counts as false, as in bindMessageHeader,
        // while interestCount is asserted non-null here.
        val item = adapter.getItem(holder.bindingAdapterPosition)

        if (item != null) {
            // Removing interest never asks for confirmation. Adding it asks first only when the
            // account's visibility is PRIVATE, and in that case the row changes only after OK is
            // pressed.
            if (item.isInterested == true) {
                adapter.bindInterest(false, item.interestCount!!.dec(), holder)
                adapter.actionListener.onInterestRemoved(item)
            } else {
                // A null account gives a null visibility, which is not PRIVATE, so interest is
                // added without a dialog.
                if (adapter.account?.visibility == Account.Visibility.PRIVATE) {
                    val dialog = MaterialAlertDialogBuilder(adapter.context)
                        .setMessage(R.string.confirm_private_profile_view)
                        .setPositiveButton(R.string.ok_dialog_message) { di, which ->
                                onInterestConfirmed(adapter, item, holder, di, which)
                        }
                        .setCancelable(true)
                        .setNegativeButton(R.string.cancel) { di, which -> onInterestCancelled(di, which) }
                    dialog.show()
                } else {
                    adapter.bindInterest(true, item.interestCount!!.inc(), holder)
                    holder.likeButton.animateIfChecked()
                    // Adding interest is reported through onMessageEdit, after the row already
                    // shows the checked state and the new count.
                    adapter.actionListener.onMessageEdit(item)
                }
            }
        }
    }

    /**
     * Does the same as the non-private branch of onInterestClicked, using the message and holder
     * captured when the dialog was built.
     */
    private fun onInterestConfirmed(adapter: JournalAdapter, msg: Message, holder: MessageViewHolder, dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        adapter.bindInterest(true, msg.interestCount!!.inc(), holder)
        holder.likeButton.animateIfChecked()
        adapter.actionListener.onMessageEdit(msg)
    }

    /**
     * Cancelling only closes the dialog; the row and the listener are not touched.
     */
    private fun onInterestCancelled(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    /**
     * Appends the dynamic-supply block to eventContainer, which bindMessageHeader has already
     * emptied and hidden. The subtitle shows the start–end date range, and the icon is set to the
     * safety drawable.
     */
    private fun bindDynamicSupply(dynamicSupplyItem: DynamicSupply, holder: MessageViewHolder) {
        holder.eventContainer!!.show()

        val wrapper = LayoutInflater.from(context)
            .inflate(R.layout.partial_dsi_metadata, holder.eventContainer)

        val subtitleLabel: TextView = wrapper.findViewById(R.id.txt_time)
        val tagsLabel: TextView = wrapper.findViewById(R.id.textViewMessageMetaLeft)

        subtitleLabel.show()
        subtitleLabel.text = DateTimeHelper.formatOptionalDateRange(
            context,
            dynamicSupplyItem.startDate,
            dynamicSupplyItem.endDate
        )

        // Tags are joined with ", " before HTML parsing. For example, ["a", "b"] becomes "a, b".
        // An empty list hides the label.
        val tags = dynamicSupplyItem.tags
        if (tags.isEmpty()) {
            tagsLabel.hide()
        } else {
            tagsLabel.show()
            tagsLabel.text = HtmlUtils.fromHtml(tags.joinToString(", "))
        }

        holder.alertIcon!!.setImageResource(R.drawable.ic_safety)
    }

    private fun bindAlert(item: Alert, holder: MessageViewHolder) {
        // Shows the separator that bindMessageHeader hid, and sets the alert icon.
        holder.separatorView!!.visibility = View.VISIBLE
        holder.alertIcon!!.setImageResource(R.drawable.ic_alert)
    }

    /**
     * The poll list and the survey card are both inflated into eventContainer in that order, so a
     * question with both shows the poll above the survey.
     */
    private fun bindQuestion(item: Question, holder: MessageViewHolder) {

        holder.eventContainer!!.visibility = View.VISIBLE

        if (item.poll != null) {
            val layout = LayoutInflater.from(context)
                .inflate(R.layout.list_poll, holder.eventContainer)

            bindPoll(item, layout!!, item.poll)
        }

        if (item.survey != null) {
            bindSurvey(item, holder)
        }

        holder.alertIcon!!.setImageResource(R.drawable.ic_survey)
        // The action button stays hidden (the header hid it) unless the survey has at least one
        // submission. With 5 submissions it shows "5" next to the results icon and opens the
        // submissions on tap.
        if (item.survey != null && item.survey!!.submissionCount > 0) {
            holder.actionButton?.show()
            holder.actionButton?.let { it.icon = AppCompatResources.getDrawable(context, R.drawable.ic_view_results) }
            holder.actionButton?.let { it.text = item.survey!!.submissionCount.toString() }
            holder.actionButton?.setOnClickListener { onSurveyClicked(this, item, it) }
        }
    }

    private fun onSurveyClicked(
        adapter: JournalAdapter,
        question: Question,
        view: View
    ) {

        // Uses the question captured at bind time rather than re-reading it by position.
        adapter.actionListener.onSurveySubmissionsClicked(question)
    }

    /**
     * Skipped entirely when account is null. Taking the survey is forwarded to
     * onQuestionDismissed, and viewing results to onQuestionLongClicked.
     */
    private fun bindSurvey(question: Question, holder: MessageViewHolder) {
        account?.let {
            SurveyQuestionCard(
                question,
                holder.eventContainer!!,
                context,
                it,
                object : SurveyQuestionListener {
                    override fun onTakeSurvey() {
                        actionListener.onQuestionDismissed(question)
                    }

                    override fun onViewResults() {
                        actionListener.onQuestionLongClicked(question)
                    }
                }
            )
        }
    }

    private fun bindPoll(
        item: Question,
        container: View,
        poll: Poll?
    ) {

        // Builds one row per answer in answers_group, clearing it first so a reused list never
        // keeps the previous poll's rows.
        val pollList = container.findViewById<LinearLayout>(R.id.answers_group)

        if (poll != null) {
            pollList.visibility = View.VISIBLE
            val pollOptions = poll.answers
            pollList.removeAllViews()

            for (i in pollOptions.indices) {
                // Each row is inflated with no parent, so it receives default layout params when
                // it is added to the list. Its minimum height is 100 pixels.
                val optionView = LayoutInflater.from(context).inflate(R.layout.partial_poll_item, null)
                optionView.minimumHeight = 100

                val optionText = optionView.findViewById<TextView>(R.id.answer_text)
                val optionLetter = optionView.findViewById<Button>(R.id.btn_poll_option)

                optionLetter.text = toLetter(i + 1)

                // isMyChoice and hasVoted are both asserted non-null. The chosen answer gets the
                // accent color and the blue circle. After a vote, the other answers only have
                // their indicator disabled.
                if (pollOptions[i].isMyChoice!!) {
                    optionText.setTextColor(ContextCompat.getColor(context, R.color.color_accent))
                    optionLetter.setTextColor(ContextCompat.getColor(context, R.color.color_accent))
                    optionView.findViewById<View>(R.id.choice_indicator_view).setBackgroundResource(R.drawable.answer_circle_blue)
                } else if (poll.hasVoted!!) {
                    optionView.findViewById<View>(R.id.choice_indicator_view).isEnabled = false
                }

                val txt = HtmlUtils.fromHtml(pollOptions[i].label)
                val tot = " (" + pollOptions[i].voteCount + ")"
                // txt is turned into plain text here, so any HTML styling is dropped. For label
                // "Yes" with 3 votes, the text is "Yes  (3)", with two spaces because tot already
                // starts with one.
                optionText.text = "$txt $tot"

                pollList.addView(optionView)
                // A tap is wired only when the account may VOTE and the poll has no vote yet. The
                // reported index is zero-based, so tapping the option lettered "B" reports 1.
                if (Permissions.canActOnMessage(
                        Permissions.MessageAction.VOTE,
                        item,
                        account
                    ) && !item.poll!!.hasVoted!!
                ) {
                    optionView.setOnClickListener { onPollOptionClicked(this, item, i, it) }
                }
            }

        } else {
            // With no poll, the list is emptied and collapsed.
            pollList.visibility = View.GONE
            pollList.removeAllViews()
        }
    }

    private fun onPollOptionClicked(
        adapter: JournalAdapter,
        item: Question,
        answerIndex: Int,
        view: View
    ) {

        adapter.actionListener.onQuestionAnswered(item, answerIndex)
    }

    private fun onPreviousAttachment(
        holder: MessageViewHolder,
        view: View
    ) {

        // Moves back one page when not already on the first page; on the first page the current
        // item stays unchanged.
        if (holder.attachmentPager.currentItem > 0) {
            holder.attachmentPager.currentItem = holder.attachmentPager.currentItem.dec()
        } else if (holder.attachmentPager.currentItem == 0) {
            holder.attachmentPager.currentItem = holder.attachmentPager.currentItem
        }
    }

    private fun onNextAttachment(
        holder: MessageViewHolder,
        view: View
    ) {
        // ViewPager clamps a value past the last page, so tapping next on the final page leaves
        // the pager where it is.
        holder.attachmentPager.currentItem = holder.attachmentPager.currentItem.inc()
    }

    private fun bindIssue(
        incident: Issue,
        holder: MessageViewHolder,
        layout: Int
    ) {

        // Non-alert issue rows get no message header; the title is the issue type's name parsed as
        // HTML.
        holder.titleLabel.text = HtmlUtils.fromHtml(incident.type.name)

        if (incident.locationString != null) {
            val locationString = incident.locationString
            holder.locationLabel!!.text = HtmlUtils.fromHtml(locationString)
        } else {
            // Cleared rather than hidden, so a reused row shows no stale location.
            holder.locationLabel!!.text = null
        }

        // The header's view id is set to the adapter position. onIssueClicked looks up the item
        // from the holder's position at click time.
        holder.headerLayout!!.id = layout
        holder.headerLayout.setOnClickListener { onIssueClicked(this, holder, it) }
    }

    private fun onIssueClicked(
        adapter: JournalAdapter,
        holder: MessageViewHolder,
        view: View
    ) {

        // Like the message body click, the item is re-read at tap time and reported through
        // onMessageClick.
        val item = adapter.getItem(holder.bindingAdapterPosition) as Message
        adapter.actionListener.onMessageClick(item, holder.itemView)
    }

    private fun bindCalendarEvent(
        calendarEvent: Event,
        holder: MessageViewHolder
    ) {
        // Both labels are read from startDateTime and upper-cased in the default locale. For
        // example, a Tuesday, 5 March shows "TUE" and "05 MAR" in an English locale.
        val dateStart = calendarEvent.startDateTime
        val displayFormat = SimpleDateFormat("E")
        val displayFormat2 = SimpleDateFormat("dd MMM")
        val pattern = DateTimeFormatter.ofPattern("E")
        val dayOfWeekStart = dateStart.format(pattern).uppercase(Locale.getDefault())

        val pattern2 = DateTimeFormatter.ofPattern("dd MMM")
        val EEEDateStart = dateStart.format(pattern2).uppercase(Locale.getDefault())

        holder.dayOfWeekLabel!!.text = dayOfWeekStart
        holder.dateLabel!!.text = EEEDateStart
        holder.titleLabel.text = HtmlUtils.fromHtml(calendarEvent.title)
        // Only the header is clickable; the tap re-reads the item by position and reports it
        // through onMessageClick.
        holder.headerLayout!!.setOnClickListener { onCalendarEventClicked(this, holder, it) }
    }

    private fun onCalendarEventClicked(
        adapter: JournalAdapter,
        holder: MessageViewHolder,
        view: View
    ) {

        val item = adapter.getItem(holder.bindingAdapterPosition) as Message
        adapter.actionListener.onMessageClick(item, holder.itemView)
    }

    private fun bindAlertIssue(alertItem: Issue, holder: MessageViewHolder) {
        // Runs after bindMessageHeader, so it re-shows the container and separator that the header
        // hid, then appends the incident block.
        holder.eventContainer!!.visibility = View.VISIBLE
        holder.separatorView!!.visibility = View.VISIBLE

        val v = LayoutInflater.from(context).inflate(R.layout.partial_incident_metadata, holder.eventContainer)
        // Replaces the header title with the type name and category. For example, "Flood" and
        // "Weather" become "Flood | Weather".
        holder.titleLabel.text = HtmlUtils.fromHtml(alertItem.type.name + " | " + alertItem.type.category)

        holder.alertIcon!!.setImageResource(R.drawable.ic_alert)

        val txtPlace = v.findViewById<TextView>(R.id.txt_place)
        val txtTime = v.findViewById<TextView>(R.id.txt_time)

        if (alertItem.locationString != null) {
            txtPlace.visibility = View.VISIBLE
            val locationString = alertItem.locationString
            txtPlace.text = HtmlUtils.fromHtml(locationString)
        } else {
            txtPlace.visibility = View.GONE
        }

        if (alertItem.issueTime != null) {
            txtTime.show()
            // Formatted as an open range with no end, so only the issue time is shown.
            val timeStart = DateTimeHelper.formatOptionalDateRange(context, alertItem.issueTime, null)
            txtTime.text = timeStart
        } else {
            txtTime.hide()
        }
    }

    /**
     * Shared by the full bind, the "changed_liked" payload and the optimistic interest clicks, so
     * all three render the count the same way. A count of 0 or less hides the count button, and 4
     * shows "4".
     */
    private fun bindInterest(isInterested: Boolean, interestCount: Int, holder: MessageViewHolder) {

        if (interestCount > 0) {
            holder.interestButton?.show()
            holder.interestButton?.text = interestCount.toString()
        } else {
            holder.interestButton?.hide()
        }

        holder.likeButton?.setChecked(isInterested)
    }

    private fun bindEvent(
        eventItem: Event,
        holder: MessageViewHolder,
        position: Int
    ) {
        // Appends the event block to the container that bindMessageHeader emptied, then fills
        // time, place, video link, capacity and price. Each optional line is hidden when its value
        // is missing.
        holder.eventContainer!!.visibility = View.VISIBLE
        val inflater = LayoutInflater.from(context)
        val v = inflater.inflate(R.layout.partial_event_metadata, holder.eventContainer)

        val txtPlace = v.findViewById<TextView>(R.id.txt_place)
        val txtVideo = v.findViewById<TextView>(R.id.txt_video)
        val txtTime = v.findViewById<TextView>(R.id.txt_time)
        val txtMaxAttendees = v.findViewById<TextView>(R.id.txt_max_attendees)
        val txtTargetPrice = v.findViewById<TextView>(R.id.txt_target_price)

        val dateStart = eventItem.startDateTime
        val dateEnd = eventItem.endDateTime

        val timeStart: String

        val unknownTime = !eventItem.isFullDayEvent

        // The last argument is true for events that are not full-day.
        timeStart = DateTimeHelper.formatOffsetDateRange(context, dateStart, dateEnd, unknownTime)

        txtTime.text = timeStart
        txtTime.text = timeStart

        // A null or empty place hides the line, and the same check is applied to the video URL.
        if (eventItem.place != null && eventItem.place!!.isNotEmpty()) {
            txtPlace.show()
            txtPlace.text = HtmlUtils.fromHtml(eventItem.place)
        } else {
            txtPlace.hide()
        }

        if (eventItem.videoUrl != null && eventItem.videoUrl!!.isNotEmpty()) {

            // The URL is wrapped in an anchor whose text is the join_online string, and the markup
            // is then parsed as HTML.
            val videoLink = "<a href=\"" + eventItem.videoUrl + "\">" + context.getString(R.string.join_online) + "</a>"

            txtVideo.show()
            txtVideo.text = HtmlUtils.fromHtml(videoLink)

        } else {
            txtVideo.hide()
        }

        holder.alertIcon!!.setImageResource(R.drawable.ic_attendees)

        if (eventItem.maxAttendees != null) {
            txtMaxAttendees.show()
            txtMaxAttendees.text = context.getString(R.string.text_max_attendees, eventItem.maxAttendees)
        } else {
            txtMaxAttendees.hide()
        }

        // Shows the price's formattedValue only when pricePerUnit is set.
        if (eventItem.pricing.pricePerUnit != null) {
            txtTargetPrice.show()
            txtTargetPrice.text = eventItem.pricing.pricePerUnit!!.formattedValue
        } else {
            txtTargetPrice.hide()
        }

        // The registration controls are bound only when REGISTER_FOR_EVENT is permitted. Each
        // callback ignores its event argument and re-reads the item at the holder's current
        // position.
        if (Permissions.canActOnMessage(Permissions.MessageAction.REGISTER_FOR_EVENT, eventItem, account)) {
            val controlGroup = v.findViewById<ViewGroup>(R.id.registration_layout)
            val eventActionListener = object : EventRegistrationListener {
                override fun onEventClicked(event: Event) {
                    actionListener.onEventClicked(getItem(holder.bindingAdapterPosition) as Event)
                }

                override fun onEventLongClicked(event: Event) {
                    actionListener.onEventLongClicked(getItem(holder.bindingAdapterPosition) as Event)
                }

                override fun onEventNavigate(event: Event, extras: FragmentNavigator.Extras) {
                    actionListener.onEventNavigate(getItem(holder.bindingAdapterPosition) as Event, extras)
                }
            }
            EventBinder(eventItem, account, controlGroup, context, false, eventActionListener)
        }

        // At least one present attendee shows the action button with the count. For example, 12
        // shows "12" next to the attendees icon, and a tap reports the event captured at bind time
        // through onEventAction.
        val presentCount = eventItem.presentCount.toInt()
        if (presentCount > 0) {
            holder.actionButton?.show()
            holder.actionButton?.let { it.icon = AppCompatResources.getDrawable(context, R.drawable.ic_attendees) }
            holder.actionButton?.let { it.text = eventItem.presentCount.toString() }
            holder.actionButton?.setOnClickListener { onEventPresentClicked(this, eventItem, it) }
        }
    }

    private fun onEventPresentClicked(
        adapter: JournalAdapter,
        event: Event,
        view: View
    ) {

        adapter.actionListener.onEventAction(event)
    }

    private fun bindMessageHeader(
        item: Message,
        holder: MessageViewHolder,
        position: Int
    ) {
        // Resets the shared parts of the row before anything else draws into it: eventContainer is
        // emptied and hidden, the separator is hidden and the action button is hidden. Later
        // binders depend on starting from this state.
        val headerBinding = IncludedHeaderBinding.bind(holder.rootLayout!!)

        holder.eventContainer!!.removeAllViews()
        holder.eventContainer.visibility = View.GONE
        holder.separatorView!!.visibility = View.GONE
        holder.actionButton?.hide()

        // For household entities, the author line shows the account name and the meta line ends
        // with the company name. For any other entity the two are swapped, and the avatar binding
        // order changes to match.
        if (item.company.entityType == EntityType.HOUSEHOLD) {
            holder.authorLabel!!.text = HtmlUtils.fromHtml(item.account.name)

            val dateString = PrettyTime().format(item.createdAt)
            val channelName = applyColorSpan(
                HtmlUtils.fromHtml(item.channel.name),
                context.resolveColorAttr(R.attr.color_link)
            )
            val companyName = HtmlUtils.fromHtml(item.company.name)
            // Meta reads "<relative time> | <channel> | <name>". The channel is in the link color,
            // and for a message that is not private a warning in the warning color is appended.
            var meta = TextUtils.concat(dateString, " | ", channelName, " | ", companyName)

            if (!item.isPrivate) {
                val channelWarn = applyColorSpan(context.getString(R.string.warning_channel), context.resolveColorAttr(R.attr.color_warning))
                meta = TextUtils.concat(meta, " | ", channelWarn)
            }

            holder.metaLabel!!.text = meta

            Profile.bindEntityAndAccount(headerBinding, item.account, item.company, Profile.Size.SMALL)

        } else {
            holder.authorLabel!!.text = HtmlUtils.fromHtml(item.company.name)

            val dateString = PrettyTime().format(item.createdAt)
            val channelName = applyColorSpan(
                HtmlUtils.fromHtml(item.channel.name),
                context.resolveColorAttr(R.attr.color_link)
            )
            val companyName = HtmlUtils.fromHtml(item.account.name)
            var meta = TextUtils.concat(dateString, " | ", channelName, " | ", companyName)

            if (!item.isPrivate) {
                val channelWarn = applyColorSpan(context.getString(R.string.warning_channel), context.resolveColorAttr(R.attr.color_warning))
                meta = TextUtils.concat(meta, " | ", channelWarn)
            }

            holder.metaLabel!!.text = meta


            Profile.bindAccountAndEntity(headerBinding, item.account, item.company, Profile.Size.SMALL)

        }
        holder.titleLabel.text = HtmlUtils.fromHtml(item.title)

        // content is asserted non-null. Content with no closing paragraph or list tag gets an
        // empty paragraph appended before parsing, so "Hello" is parsed as "Hello<p></p>". The
        // result is then trimmed.
        var content = item.content!!
        if (!content.contains("</p>") && !content.contains("</ul>")) {
            content += "<p></p>"
        }
        val text = HtmlUtils.trim(HtmlUtils.fromHtml(content))

        holder.bodyLabel!!.text = text
        // Every row that gets this header also gets the attachment pager; the wrapper argument
        // does not change where attachments are drawn.
        bindAttachments(item, holder, holder.messageLayout!!)

        // The tap handler does not use this id; it re-reads the item from the holder's position.
        holder.messageLayout.id = position
        holder.messageLayout.setOnClickListener { onMessageBodyClicked(this, holder, it) }

        // noReplies is false for a null replyCount. For a null count the if-chain below therefore
        // reaches the final branch and hides all reply controls, while an exact 0 combined with
        // the "replyowner.post.reply" permission shows the reply button. permissions is asserted
        // non-null.
        val noReplies = item.replyCount != null && item.replyCount!!.toInt() == 0
        val isAdmin = item.permissions!!.contains("replyowner.post.reply")
        // A null replyCount is treated as 0 here.
        if ((item.replyCount?.toInt() ?: 0) > 0) {
            holder.replyCountButton?.show()
            holder.repliesDivider?.show()
            holder.replyCountButton?.text = item.replyCount.toString()
            holder.replyButton?.hide()
        } else if (noReplies && isAdmin) {
            holder.repliesDivider?.show()
            holder.replyCountButton?.hide()
            holder.replyButton?.show()
            holder.replyButton?.text = context.resources.getString(R.string.text_reply)
        } else {
            holder.replyCountButton?.hide()
            holder.replyButton?.hide()
            holder.repliesDivider?.hide()
        }

        // A null interest flag counts as false and a null count as 0, so a message with no
        // interest data shows an unchecked button with no count.
        bindInterest(item.isInterested ?: false, item.interestCount ?: 0, holder)

        // Label for the interest button
        holder.likeButton?.setText(context.resources.getString(R.string.text_interest))

        // OnClick listener for the interest button
        holder.likeButton?.setOnClickListener { onInterestClicked(this, holder, it) }

        // OnClick listener for the interest count
        holder.interestButton?.setOnClickListener { onMessageSelected(this, holder, it) }

        // OnClick listener for 'Replies'
        holder.replyCountButton?.setOnClickListener { onMessageMenuRequested(this, holder, it) }

        // OnClick listener for 'Reply'
        val isFirstReply = item.replyCount != null && item.replyCount!!.toInt() == 0
        // isFirstReply uses the same rule as noReplies, so a null replyCount passes false to
        // onMessageReply.
        holder.replyButton?.setOnClickListener {
            onLikeToggled(this, holder, isFirstReply, it)
        }

        // Latest reply to post
        if (item.latestReplies.isNotEmpty()) {
            // Only the first entry of latestReplies is previewed, with its author's avatar and
            // trimmed HTML content.
            holder.latestReplyGroup.show()
            val comment = item.latestReplies.first()
            Profile.loadAccountImage(context, comment.account, holder.avatarView!!, Profile.Size.SMALL)
            val latestReply = HtmlUtils.trim(HtmlUtils.fromHtml(comment.content))
            holder.latestReplyText!!.text = latestReply
            holder.latestReplyText.setOnClickListener { onLatestReplyClicked(this, holder, it) }
        } else {
            holder.latestReplyGroup.hide()
        }

        // Some layouts have no notice view, and then this block is skipped.
        if (holder.noticeView != null) {
            // The notice appears only for a SCHEDULED message that has a scheduledAt time. The
            // date is formatted as an open range and inserted into the message_schedule string.
            if (item.publishStatus === PublishStatus.SCHEDULED && item.scheduledAt != null) {
                val date = DateTimeHelper.formatOptionalDateRange(context, item.scheduledAt, null)

                val message = context.getFormattedHtmlText(R.string.message_schedule, date)
                    with(holder.noticeView.findViewById<TextView>(R.id.text_view)) {
                        this.text = message
                    }

                holder.noticeView.show()
            } else {
                holder.noticeView.hide()
            }
        }
    }

    /**
     * Looks up every view once, when the holder is created. The three row layouts have different
     * views, and findViewById returns null for an id the layout lacks, which is why the binders
     * use ?. or !! on these fields. titleLabel is the only field declared with a non-null type, so
     * it must exist in every layout.
     */
    class MessageViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val titleLabel: TextView = v.findViewById(R.id.txt_title)
        val bodyLabel = v.findViewById<TextView>(R.id.txt_body)
        val authorLabel = v.findViewById<TextView>(R.id.txt_author)
        val metaLabel = v.findViewById<TextView>(R.id.txt_meta)
        val locationLabel = v.findViewById<TextView>(R.id.txt_place)
        val dayOfWeekLabel = v.findViewById<TextView>(R.id.txt_day_of_week)
        val dateLabel = v.findViewById<TextView>(R.id.txt_date)
        val headerLayout = v.findViewById<LinearLayout>(R.id.header_layout)
        val alertIcon = v.findViewById<ImageView>(R.id.alert_icon)
        val replyGroupLayout = v.findViewById<ConstraintLayout>(R.id.attachments_layout)
        val separatorView = v.findViewById<View>(R.id.separator)
        val noticeView = v.findViewById<NoticeView>(R.id.notice_view)
        val rootLayout = v.findViewById<ConstraintLayout>(R.id.root_layout)
        val messageLayout = v.findViewById<LinearLayout>(R.id.message_layout)
        val latestReplyGroup = v.findViewById<Group>(R.id.latest_reply_group)
        val avatarView = v.findViewById<ImageView>(R.id.img_avatar)
        val latestReplyText = v.findViewById<TextView>(R.id.txt_latest_reply)
        val repliesDivider = v.findViewById<View>(R.id.replies_divider)
        val likeButton = v.findViewById<FavoriteButton>(R.id.btn_like)
        val interestButton = v.findViewById<MaterialButton>(R.id.btn_interest)
        val replyCountButton = v.findViewById<MaterialButton>(R.id.btn_reply_count)
        val actionButton = v.findViewById<MaterialButton>(R.id.btn_action)
        val replyButton = v.findViewById<Button>(R.id.btn_reply)
        val attachmentPager = v.findViewById<ViewPager>(R.id.attachment_pager)
        val attachmentsContainer = v.findViewById<FrameLayout>(R.id.attachments_container)
        val previousButton = v.findViewById<ImageButton>(R.id.btn_previous)
        val nextButton = v.findViewById<ImageButton>(R.id.btn_next)
        val eventContainer = v.findViewById<FrameLayout>(R.id.event_container)
        val composeView = v.findViewById<ComposeView>(R.id.compose_view)
    }

}
