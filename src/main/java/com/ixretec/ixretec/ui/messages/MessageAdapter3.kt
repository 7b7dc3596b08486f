/*
 * Binds a mixed feed of messages (alerts, plain messages, events, dynamic supplies, questions and
 * two kinds of issues) into RecyclerView rows. Each full bind clears the row's reused containers
 * and then runs showHeader and showAttachments. It then runs one type-specific method that
 * inflates extra content into attachmentsBox or sideContainer, or adjusts header views. ISSUEV2
 * items get their own view type, layout and MapViewHolder with a Google map, so the issue-only
 * views are never shared with other message types. The account and service set through the setters
 * feed permission checks, and setting either rebinds every row. Attachment pager adapters are
 * cached per message id in videoPlayers, so the host can pause or release their media later.
 */
package com.ixretec.ixretec.ui.messages

import com.ixretec.ixretec.util.resolveColorAttr

import app.adapter.AttachmentPagerAdapter
import app.adapter.ContentAdapter
import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.text.buildSpannedString
import androidx.core.view.children
import androidx.navigation.fragment.FragmentNavigator
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import auth.IssuePermissions
import com.bumptech.glide.Glide
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.Alert
import com.ixretec.ixretec.api.model.Answer
import com.ixretec.ixretec.api.model.DynamicSupply
import com.ixretec.ixretec.api.model.EmbedItem
import com.ixretec.ixretec.api.model.EntityType
import com.ixretec.ixretec.api.model.Event
import com.ixretec.ixretec.api.model.Issue
import com.ixretec.ixretec.api.model.IssueLocationType
import com.ixretec.ixretec.api.model.IssueV2
import com.ixretec.ixretec.api.model.Message
import com.ixretec.ixretec.api.model.MsgTypeEnum
import com.ixretec.ixretec.api.model.Poll
import com.ixretec.ixretec.api.model.PublishStatus
import com.ixretec.ixretec.api.model.Question
import com.ixretec.ixretec.api.model.RatingState
import com.ixretec.ixretec.api.model.Service
import com.ixretec.ixretec.api.model.Status
import com.ixretec.ixretec.api.model.getValueOfCustomField
import com.ixretec.ixretec.auth.IssueAction
import com.ixretec.ixretec.auth.Permissions
import com.ixretec.ixretec.ui.files.FileListener
import com.ixretec.ixretec.ui.issuereporting.AssigneePagerAdapter
import com.ixretec.ixretec.ui.issuereporting.actions.QuickReplyDialog
import com.ixretec.ixretec.util.HtmlUtils
import com.ixretec.ixretec.util.Profile
import com.ixretec.ixretec.util.StatusColors
import com.ixretec.ixretec.util.TargetsFormatter
import com.ixretec.ixretec.util.applyColorSpan
import com.ixretec.ixretec.util.clickableText
import com.ixretec.ixretec.util.showSnackbar
import com.ixretec.ixretec.util.getFormattedHtmlText
import com.ixretec.ixretec.view.FavoriteButton
import com.ixretec.ixretec.view.NoticeView
import com.ixretec.ixretec.view.event.EventBinder
import androidx.appcompat.content.res.AppCompatResources
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.material.shape.MaterialShapeDrawable
import app.ui.binding.ButtonBinding
import app.ui.binding.IncludedHeaderBinding
import datetime.DateTimeHelper
import app.ui.buildLine
import app.ui.hide
import app.ui.show
import java.util.Locale
import me.relex.circleindicator.CircleIndicator
import registration.EventRegistrationListener
import app.survey.ui.SurveyQuestionCard
import app.survey.ui.SurveyQuestionListener
import app.thumbnail.ImageLoadCallback

/**
 * Every user action in a row goes out through messageActionListener. Some issue actions go out
 * only when that object also implements MessageActionListener. imageCallback is handed to every
 * attachment pager adapter this class creates, and it is notified after every full bind.
 */
class MessageAdapter3(
    context: Context,
    val messageActionListener: EventActionListener,
    val resourceActionListener: FileListener,
    private val imageCallback: ImageLoadCallback
) : ContentAdapter<Message, MessageAdapter3.MessageViewHolder>(context) {

    /**
     * Stays null until setAccount is called. While it is null, showIssue hides the status spinner,
     * showSurvey draws no survey card, and the permission helpers receive null.
     */
    private var account: Account? = null
    /**
     * Read only by the external-issue permission check in showIssue2.
     */
    private var service: Service? = null

    /**
     * Keyed by message id. The LinkedHashMap keeps insertion order, so pauseVideos and
     * releaseVideos visit the adapters in the order their messages were first bound.
     */
    private val videoPlayers: MutableMap<String, AttachmentPagerAdapter> = LinkedHashMap()

    /**
     * Fills a link-preview card inside wrapper. Tapping anywhere on the card opens item.url with
     * an ACTION_VIEW intent.
     */
    private fun showEmbed(
        item: EmbedItem,
        wrapper: View
    ) {
        val thumbnailView =
            wrapper.findViewById<ImageView>(R.id.embedThumbnailView)
        val titleView =
            wrapper.findViewById<TextView>(R.id.embedTitle)
        val urlView =
            wrapper.findViewById<TextView>(R.id.embedUrlTextView)
        val descView =
            wrapper.findViewById<TextView>(R.id.embedDescTextView)

        titleView.text = item.title
        // When isProviderIxretec is set, the provider name is shown as HTML. Otherwise the domain
        // is shown, falling back to the provider URL.
        if (item.isProviderIxretec) {
            urlView.text = HtmlUtils.fromHtml(item.providerName)
        } else {
            urlView.text = item.providerDomain ?: item.providerUrl
        }
        // The card is inflated fresh on every bind that shows it, so hiding the description here
        // cannot leak into the next message.
        if (item.description != null) {
            descView.text = HtmlUtils.fromHtml(item.description)
        } else {
            descView.hide()
        }

        // A missing or failing thumbnail URL leaves the generic link icon in the image view.
        Glide.with(context).load(item.thumbnailUrl)
            .error(
                R.drawable.ic_insert_link
            ).into(thumbnailView)

        wrapper.setOnClickListener {
            val i = Intent(Intent.ACTION_VIEW, Uri.parse(item.url))
            context.startActivity(i)
        }

    }

    /**
     * Only the icon changes here. An alert's text and media come from showHeader and
     * showAttachments, where the alert flag is also passed to the attachment pager.
     */
    private fun showAlert(holder: MessageViewHolder) {
        holder.typeIcon.setImageResource(R.drawable.ic_warning_white_18dp)
    }

    /**
     * inflate with a non-null root attaches the layout to attachmentsBox and returns the box
     * itself. The lookups below therefore search the whole box, and they stay unique only because
     * onBindViewHolder emptied it first.
     */
    private fun showDynamicSupply(holder: MessageViewHolder, position: Int) {
        holder.attachmentsBox.show()
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.message_dynamic_supply, holder.attachmentsBox)

        val timePeriod = view.findViewById<TextView>(R.id.timePeriodView)
        val tagsView = view.findViewById<TextView>(R.id.tagsView)

        // The cast holds because onBindViewHolder calls this only for DYNAMICSUPPLY items.
        val m = getItem(position) as DynamicSupply
        timePeriod.show()
        timePeriod.text = DateTimeHelper.formatOptionalDateRange(
            context,
            m.startDate,
            m.endDate
        )

        val tags = m.tags
        // Tags are joined before HTML parsing, so ["Mon", "Wed"] shows as "Mon, Wed". An empty
        // list hides the view instead of leaving a blank line.
        if (tags.isEmpty()) {
            tagsView.hide()
        } else {
            tagsView.text = HtmlUtils.fromHtml(tags.joinToString(", "))
        }

        holder.typeIcon.setImageResource(R.drawable.ic_recurrent_black_24dp)
    }

    /**
     * Adds the event card with time, place, join link, attendee limit, price and, when allowed,
     * the registration controls. It also fills the shared presentButton with the present count.
     */
    private fun showEvent(holder: MessageViewHolder, position: Int) {
        holder.attachmentsBox.show()
        val inflater = LayoutInflater.from(context)
        val cardView = inflater.inflate(R.layout.message_content_event, holder.attachmentsBox)

        val location = cardView.findViewById<TextView>(R.id.locationTextView)
        val joinContainer = cardView.findViewById<ViewGroup>(R.id.joinContainer)
        val join = cardView.findViewById<Button>(R.id.joinTextView)
        val time = cardView.findViewById<TextView>(R.id.timePeriodView)

        val maxNumber = cardView.findViewById<TextView>(R.id.maxNumber)
        val unitPrice = cardView.findViewById<TextView>(R.id.unitPriceTextView)

        val m = getItem(position) as Event
        // Full-day events pass false as the last argument and timed events pass true. The
        // formatted range is then parsed as HTML.
        time.text = HtmlUtils.fromHtml(
            DateTimeHelper.formatOffsetDateRange(
                context,
                m.startDateTime,
                m.endDateTime,
                !m.isFullDayEvent
            )
        )

        // A null or empty place hides the location line. Both branches set visibility because the
        // card could be inflated from a layout where it starts visible.
        if (m.place == null || m.place.length == 0)
            location.hide()
        else {
            location.text = HtmlUtils.fromHtml(m.place)
            location.show()
        }

        // The join container appears only when a video URL exists. The button then opens that URL
        // as an ACTION_VIEW intent.
        if (m.videoUrl == null || m.videoUrl.length == 0)
            joinContainer.hide()
        else {
            join.setOnClickListener {
                val i = Intent(Intent.ACTION_VIEW, Uri.parse(m.videoUrl))
                context.startActivity(i)

            }
            joinContainer.show()
        }

        holder.typeIcon.setImageResource(R.drawable.ic_calendar_white_24dp)

        // The attendee limit is formatted into the max_attendees_label string. A null limit hides
        // the line.
        if (m.maxAttendees != null) {
            maxNumber.show()
            maxNumber.text = context.getString(R.string.max_attendees_label, m.maxAttendees)
        } else {
            maxNumber.hide()
        }

        if (m.pricing.pricePerUnit != null) {
            unitPrice.show()
            // The !! repeats the null check above, because pricing.pricePerUnit is read a second
            // time rather than captured.
            unitPrice.text = m.pricing.pricePerUnit!!.formattedValue
        } else {
            unitPrice.hide()
        }

        // Registration controls inside participationContainer are built only when the account may
        // register. Otherwise that container keeps whatever the layout declares.
        if (Permissions.canActOnMessage(
                Permissions.MessageAction.REGISTER_FOR_EVENT,
                m,
                account
            )
        ) {
            EventBinder(
                m, account, cardView.findViewById(R.id.participationContainer),
                context,
                true,
                object : EventRegistrationListener {
                    // Each callback ignores its clickedEvent argument and forwards the item found
                    // at the position captured when this row was bound.
                    override fun onEventClicked(clickedEvent: Event) {
                        messageActionListener.onEventClicked(getItem(position) as Event)
                    }

                    override fun onEventLongClicked(clickedEvent: Event) {
                        messageActionListener.onEventLongClicked(getItem(position) as Event)
                    }

                    override fun onEventNavigate(clickedEvent: Event, extras: FragmentNavigator.Extras) {
                        messageActionListener.onEventNavigate(getItem(position) as Event, extras)
                    }
                })
        }

        // presentButton was hidden in onBindViewHolder, so a count of zero leaves it hidden. A
        // positive count shows it with the calendar icon, and tapping it sends the event to
        // onEventAction.
        val presentCount: Int = m.presentCount.toInt()
        if (presentCount > 0) {
            holder.presentButton?.apply {
                show()
                icon = AppCompatResources.getDrawable(
                    this@MessageAdapter3.context,
                    R.drawable.ic_calendar_white_24dp
                )
                text = m.presentCount.toString()
                setOnClickListener {
                    messageActionListener.onEventAction(m)
                }
            }
        }
    }

    /**
     * Renders a first-generation issue. The headline becomes the type name and category, and the
     * status pill, alert divider, time and location are filled in. For users allowed to change the
     * status, a status spinner is added to sideContainer.
     */
    private fun showIssue(holder: MessageViewHolder, position: Int) {

        holder.attachmentsBox.show()

        val inflater = LayoutInflater.from(context)
        val view =
            inflater.inflate(R.layout.message_content_issue, holder.attachmentsBox)

        val issue = getItem(position) as Issue

        // For example, a type named "Noise" in category "Building" gives the headline "Noise |
        // Building".
        holder.headlineView.text = HtmlUtils.fromHtml(issue.type.name + " | " + issue.type.category)

        if (issue.type.statusEnabled!!) {
            holder.statusView.show()
            holder.statusView.text = StatusColors.getLabel(context, issue.status)
            holder.statusView.setTextColor(StatusColors.getStatusColor(context, issue.status, false))
            // mutate() gives this row its own copy of the background drawable, so recoloring the
            // pill does not recolor other views that share the same drawable state. The fill and a
            // 1 px stroke use the same status color.
            val bg = holder.statusView.background.mutate() as GradientDrawable
            val color = StatusColors.getStatusColor(context, issue.status, true)
            bg.setColor(color)
            bg.setStroke(1, color)
            holder.statusView.background = bg
        } else {
            holder.statusView.hide()
        }

        if (issue.type.isAlert!!) {
            holder.dividerView.show()
        } else {
            holder.dividerView.hide()
        }

        holder.typeIcon.setImageResource(R.drawable.ic_warning_white_18dp)

        val location = view.findViewById<TextView>(R.id.locationTextView)
        val time = view.findViewById<TextView>(R.id.timePeriodView)

        // When issueTime or locationString is null, the matching view keeps the text from the
        // freshly inflated layout.
        if (issue.issueTime != null) {
            time.text = DateTimeHelper.formatOptionalDateRange(
                context,
                issue.issueTime,
                null
            )
        }

        if (issue.locationString != null) {
            location.text = HtmlUtils.fromHtml(issue.locationString)
        }

        // The spinner layout is attached to sideContainer straight away, because onBindViewHolder
        // emptied that container. Every later branch therefore only toggles its visibility.
        val spinnerView =
            inflater.inflate(R.layout.issue_status_spinner, holder.sideContainer)

        // Both conditions must hold: the issue type tracks a status, and an account is known.
        // Otherwise the spinner is hidden.
        if (issue.type.statusEnabled!! && account != null) {
            // only the issue's company or one of its targets may change the status
            if (account!!.activeCompany != issue.company.id
                && !issue.type.targets.hasCompany(account!!.activeCompany)
            ) {
                spinnerView.hide()
                return
            }

            spinnerView.show()

            val spinner = spinnerView.findViewById<Spinner>(R.id.statusSpinner)

            // The first entry of the issue_status array is dropped, so spinner positions 0, 1 and
            // 2 line up with the OPEN, PENDING and CLOSED cases below.
            val statusArray = context.resources.getStringArray(R.array.issue_status)
            val statusList = ArrayList(listOf(*statusArray))
            statusList.removeAt(0)

            val adapter =
                ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, statusList)
            spinner.adapter = adapter

            // Any other status leaves the spinner at its default first position.
            when (issue.status!!) {
                Status.StatusEnum.OPEN -> {
                    spinner.setSelection(0)
                }
                Status.StatusEnum.PENDING -> {
                    spinner.setSelection(1)
                }
                Status.StatusEnum.CLOSED -> {
                    spinner.setSelection(2)
                }
                else -> {
                }

            }

            // StatusSpinnerListener receives the issue and this adapter and handles the user's
            // selection.
            spinner.onItemSelectedListener = StatusSpinnerListener(issue, this)
        } else {
            spinnerView.hide()
        }
    }

    /**
     * Renders a second-generation issue in a MapViewHolder. It covers the headline, status pill,
     * rating, number, date, location with a map, external reference, reporter card, assignees, the
     * resolution notice, the rating prompt, custom fields and workflow buttons.
     */
    private fun showIssue2(holder: MessageViewHolder, position: Int) {

        // The cast holds because ISSUEV2 maps to view type 8, and onCreateViewHolder creates a
        // MapViewHolder for exactly that type.
        val mapViewHolder = holder as MapViewHolder
        mapViewHolder.contentLayout.background = null
        mapViewHolder.contentLayout.setBackgroundColor(
            ContextCompat.getColor(context, R.color.issue_background)
        )

        // showHeader has already filled infoTextView and avatarView. Issue rows replace them with
        // the reporter card below, so both are hidden here.
        holder.attachmentsBox.visibility = View.VISIBLE
        holder.infoTextView.hide()
        holder.avatarView.hide()

        val inflater = LayoutInflater.from(context)
        val view =
            inflater.inflate(R.layout.message_content_issue2, holder.attachmentsBox)

        val issue = getItem(position) as IssueV2

        holder.headlineView.text = HtmlUtils.fromHtml(issue.title)
        holder.subtitleView.text = issue.company.addressLine
        // Clears any compound drawables on the subtitle, which here shows the company address
        // line.
        holder.subtitleView.setCompoundDrawables(null, null, null, null)

        if (issue.category.hasStatus) {
            holder.statusView.visibility = View.VISIBLE
            holder.statusView.text = StatusColors.getStatusText(context, issue.status!!)
            holder.statusView.setTextColor(StatusColors.getStatusColor(context, issue.status, false))
            val bg = holder.statusView.background.mutate() as GradientDrawable
            val color = StatusColors.getStatusColor(context, issue.status, true)
            bg.setColor(color)
            bg.setStroke(1, color)
            holder.statusView.background = bg
        } else {
            holder.statusView.visibility = View.GONE
        }

        // These views are hidden unconditionally. Holders of this view type are only ever bound to
        // ISSUEV2 items, so nothing needs to show them again.
        holder.dividerView.hide()
        holder.typeIcon.hide()
        holder.dateView.hide()
        holder.sideContainer.hide()

        val location = view.findViewById<TextView>(R.id.locationTextView)
        val liveConnection = view.findViewById<TextView>(R.id.liveConnection)
        val time = view.findViewById<TextView>(R.id.timePeriodView)
        val issueNr = view.findViewById<TextView>(R.id.issueNrTextView)
        val externalIssueText = view.findViewById<TextView>(R.id.externalIssueTextView)
        val externalIssueLabel = view.findViewById<TextView>(R.id.externalIssueLabelView)
        val ratingsLayout = view.findViewById<RelativeLayout>(R.id.ratingsLayout)
        val ratingBar = view.findViewById<RatingBar>(R.id.ratingView)
        val ratingLabel = view.findViewById<TextView>(R.id.ratingLabel)

        // The rating block appears only if the issue's permission list contains
        // "issue.rating.view". The bar shows whole stars: a rating with a fraction, such as 3.7,
        // is cut to 3 before display.
        if (!issue.permissions!!.contains("issue.rating.view")) {
            ratingLabel.hide()
            ratingsLayout.hide()
        } else {
            // The label is the rating string followed by two non-breaking spaces and a bold bar.
            ratingLabel.text =
                TextUtils.concat(
                    context.getString(R.string.rating),
                    HtmlUtils.fromHtml("<b>&nbsp;&nbsp;|</b>")
                )
            val rating = issue.rating
            if (rating != null) {
                ratingBar.rating = rating.toInt().toFloat()
            }
        }

        val fullIssueNumber = issue.fullIssueNumber
        // The issue number, date, location and external reference all use the same bold "| "
        // prefix as separators.
        issueNr.text = HtmlUtils.fromHtml("<b>| </b>" + fullIssueNumber)

        // The creation time is formatted with the pattern that DateTimeHelper picks as best for
        // "MMM dd HH:mm".
        val bestFormat = DateTimeHelper.getBestDateFormat("MMM dd HH:mm")
        val date = bestFormat.format(issue.createdAt)
        time.text = HtmlUtils.fromHtml("<b>| </b>" + date)

        // Three cases: company or free-text locations show as text, GPS locations get a marker
        // image in front, and without a usable location only liveConnection is hidden.
        if ((issue.locationType == IssueLocationType.COMPANY || issue.locationType == IssueLocationType.OTHER) && issue.location != null) {
            location.text = HtmlUtils.fromHtml("<b>| </b>" + issue.location)
        } else if (issue.locationType == IssueLocationType.GPS && issue.location != null) {
            // The marker drawable is drawn at 70% of its intrinsic size. For example, a 24×24
            // drawable gets bounds 16×16, because 24 × 0.7 = 16.8 is truncated.
            val image = AppCompatResources.getDrawable(context, R.drawable.ic_map_marker_outline)!!

            //resize image
            image.setBounds(
                0,
                0,
                (image.intrinsicWidth * 0.7).toInt(),
                (image.intrinsicHeight * 0.7).toInt()
            )
            // Alignment value 0 is ImageSpan.ALIGN_BOTTOM.
            val span = ImageSpan(image, 0)
            // the leading "g" is replaced by the marker image
            val text = "g  " + issue.location
            val textSpanned = HtmlUtils.fromHtml(text)
            val img = SpannableStringBuilder(textSpanned)
            // The span covers the first character of the parsed text, which is the placeholder "g"
            // as long as HTML parsing keeps it at index 0. The marker image is drawn in place of
            // that letter.
            img.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            location.text = TextUtils.concat(
                HtmlUtils.fromHtml("<b>| </b>"),
                img
            )

        } else {
            liveConnection.hide()
        }

        // GeoJSON stores coordinates as [longitude, latitude], so [8.54, 47.37] becomes
        // LatLng(47.37, 8.54). The map is skipped for OTHER locations even when coordinates exist.
        if (issue.locationCoordinates != null && issue.locationType != IssueLocationType.OTHER) {
            mapViewHolder.mapView?.visibility = View.VISIBLE
            val geoJsonLocation = issue.locationCoordinates.coordinates
            mapViewHolder.setMapLocation(
                LatLng(
                    geoJsonLocation[1],
                    geoJsonLocation[0]
                )
            )

        } else {
            mapViewHolder.mapView!!.visibility = View.GONE
        }

        // The external issue reference is shown only when VIEW_EXTERNAL is permitted for this
        // service, account and issue, and the reference is non-empty. Otherwise both its label and
        // its text are hidden.
        if (IssuePermissions.isActionPermitted(
                IssueAction.VIEW_EXTERNAL,
                service,
                account,
                issue
            ) && issue.externalIssue != null && issue.externalIssue.isNotEmpty()
        ) {
            externalIssueText.text = HtmlUtils.fromHtml("<b>| </b>" + issue.externalIssue)

        } else {
            externalIssueText.hide()
            externalIssueLabel.hide()
        }

        // The reporter card shows avatar, name, email and phone. The phone number is written into
        // addressView. A missing email or phone hides that line.
        Profile.loadAccountImage(
            context,
            issue.account,
            mapViewHolder.avatarView2,
            Profile.Size.MEDIUM
        )
        mapViewHolder.nameView.text = HtmlUtils.fromHtml(issue.account.name)
        if (issue.account.contact?.email != null) {
            mapViewHolder.emailView.text = HtmlUtils.fromHtml(issue.account.contact!!.email!!)
            mapViewHolder.emailView.visibility = View.VISIBLE

        } else {
            mapViewHolder.emailView.visibility = View.GONE
        }
        if (issue.account.contact?.phone != null) {
            mapViewHolder.addressView.text = HtmlUtils.fromHtml(issue.account.contact!!.phone!!)
            mapViewHolder.addressView.visibility = View.VISIBLE

        } else {
            mapViewHolder.addressView.visibility = View.GONE
        }
        // Tapping the reporter card sends the issue's account to onAccountClicked.
        mapViewHolder.accountContainer.setOnClickListener {
            messageActionListener.onAccountClicked(
                issue.account
            )
        }
        // Assignees are paged with a circle indicator. The indicator is made visible once there is
        // more than one assignee, and tapping an assignee sends that account to onAccountClicked.
        if (!issue.assignees.isNullOrEmpty()) {
            mapViewHolder.assigneesContainer.visibility = View.VISIBLE

            val assigneePagerAdapter = AssigneePagerAdapter(
                context,
                issue.assignees
            ) { assignee ->
                messageActionListener.onAccountClicked(assignee)
            }
            mapViewHolder.assigneesPager.adapter = assigneePagerAdapter
            val indicator = holder.itemView.findViewById<CircleIndicator>(R.id.indicator)
            indicator.setViewPager(mapViewHolder.assigneesPager)
            if (issue.assignees.size > 1) {
                indicator.show()
            }
        } else {
            mapViewHolder.assigneesContainer.hide()
        }

        // A workflow transition with id "resolve", if present, decides what the accept button
        // does.
        val acceptTransition = issue.transitions.find { it.id == "resolve" }

        // True when the issue was reported by the signed-in account, compared by id. A null
        // account makes it false.
        val isManagerView = issue.account.id == account?.id

        // The resolution notice appears only for an issue that is both inactive and unresolved.
        // The viewer must also be the reporter or hold "issue.status.resolve".
        if (issue.isInactive() && issue.isUnresolved()) {
            if (isManagerView || issue.permissions!!.contains("issue.status.resolve")) {
                mapViewHolder.noticeView.show()

                // Without a "resolve" transition, the accept button gets a check icon and the
                // accept_resolution text, and tapping it sends a RESOLVED quick reply. With the
                // transition, the button keeps its layout text and runs that transition.
                if (acceptTransition == null) {
                    mapViewHolder.acceptButton.setIconResource(R.drawable.ic_check_white_24dp)
                    mapViewHolder.acceptButton.text =
                        context.resources.getString(R.string.accept_resolution)
                }

                mapViewHolder.declineButton.setOnClickListener {
                    val listener = messageActionListener
                    // The notice buttons, transition buttons and rating button do nothing unless
                    // messageActionListener also implements MessageActionListener.
                    if (listener is MessageActionListener) {
                        listener.onQuickReply(issue, QuickReplyDialog.QuickReplyAnswer.NOT_RESOLVED)
                    }
                }
                mapViewHolder.acceptButton.setOnClickListener {
                    val listener = messageActionListener
                    if (listener is MessageActionListener) {
                        if (acceptTransition == null) {
                            listener.onQuickReply(issue, QuickReplyDialog.QuickReplyAnswer.RESOLVED)
                        } else {
                            listener.onWorkflowTransition(issue, acceptTransition)
                        }
                    }
                }
            } else {
                mapViewHolder.noticeView.hide()
            }
        } else {
            mapViewHolder.noticeView.hide()
        }

        // RATED shows the rating container and disables the submit button. SUBMITTING shows the
        // progress bar. null offers the rating prompt only with "issue.rating.rate". Other states
        // leave these views as the previous bind set them.
        when (issue.ratingState) {
            RatingState.RATED -> {
                mapViewHolder.mapLayout?.hide()
                mapViewHolder.progressIndicator?.hide()
                mapViewHolder.ratingLayout?.show()
                mapViewHolder.mapButton?.isEnabled = false
            }
            RatingState.SUBMITTING -> {
                mapViewHolder.progressIndicator?.show()
                mapViewHolder.ratingLayout?.hide()
                mapViewHolder.mapButton?.isEnabled = false
            }
            null -> {
                mapViewHolder.progressIndicator?.hide()
                mapViewHolder.ratingLayout?.hide()
                mapViewHolder.mapLayout?.visibility =
                    if (issue.permissions!!.contains("issue.rating.rate")) View.VISIBLE else View.GONE
            }
            else -> {
            }
        }
        // A submission needs at least one whole star. The float rating is truncated, so 0.5 counts
        // as 0 and shows the please_rate snackbar instead of calling onRatingSubmitted.
        mapViewHolder.mapButton?.setOnClickListener {
            val listener = messageActionListener
            if (listener is MessageActionListener) {

                val rating = mapViewHolder.ratingBar?.rating
                if (rating!!.toInt() > 0) {

                    listener.onRatingSubmitted(
                        issue,
                        mapViewHolder.ratingBar!!.rating.toInt()
                    )
                } else {
                    mapViewHolder.mapLayout?.showSnackbar(
                        context.getString(R.string.please_rate)
                    )
                }
            }
        }

        // The container belongs to the layout that was just inflated. It is still emptied before
        // rows are added.
        val linearLayout = holder.attachmentsBox.findViewById<LinearLayout>(
            R.id.customFieldsContainer
        )

        linearLayout.removeAllViews()

        // Entries with a blank value are skipped. Every other entry becomes one row with a bold
        // field name, e.g. "Priority | " followed by the formatted value.
        issue.customFieldEntries?.forEach { c ->
            if (!c.value.isBlank()) {
                val row = inflater.inflate(R.layout.custom_field_hor, null) as TextView
                row.text =
                    HtmlUtils.fromHtml("<b>${c.definition.name} | </b> ${c.getValueOfCustomField(context)}")
                linearLayout.addView(row)
            }
        }

        // Only transitions marked as status changes become buttons. With none, the whole
        // transitions container is hidden.
        val statusTransitions = issue.transitions.filter { t -> t.isStatusChange }
        if (statusTransitions.isEmpty()) {
            mapViewHolder.transitionsContainer.hide()
        } else {
            mapViewHolder.transitionsContainer.show()

            // drop the buttons of a previous bind
            for (oldButton in mapViewHolder.transitionsLayout.children
                .filter { it.tag == "transition_button" }.toList()) {
                mapViewHolder.transitionsLayout.removeView(oldButton)
            }

            // Collects the generated ids of the new buttons. The Flow helper positions the buttons
            // it references by id, so every button needs a fresh unique id.
            val buttons = mutableListOf<Int>()
            statusTransitions.forEach {
                val transitionButton = ButtonBinding.inflate(
                    inflater, mapViewHolder.transitionsLayout, false
                )
                transitionButton.root.text = it.label
                transitionButton.root.setOnClickListener { _ ->
                    val listener = messageActionListener
                    if (listener is MessageActionListener) {
                        listener.onWorkflowTransition(
                            issue,
                            it
                        )
                    }
                }
                val generateViewId = View.generateViewId()
                transitionButton.root.id = generateViewId
                // The tag lets the next bind find and remove exactly these buttons, while any
                // other children of transitionsLayout stay in place.
                transitionButton.root.tag = "transition_button"
                mapViewHolder.transitionsLayout.addView(transitionButton.root)
                buttons.add(generateViewId)
            }
            // Replacing referencedIds with only the new ids means buttons removed above are no
            // longer referenced by the Flow.
            mapViewHolder.mapFlow.referencedIds = buttons.toIntArray()
            mapViewHolder.mapFlow.invalidate()
        }
    }

    /**
     * Adds the question card and fills in its poll, its survey, or both. When there are
     * submissions or votes, presentButton is set up to open the results.
     */
    private fun showQuestion(holder: MessageViewHolder, position: Int) {

        holder.attachmentsBox.show()

        val inflater = LayoutInflater.from(context)
        val view =
            inflater.inflate(R.layout.message_content_question, holder.attachmentsBox)

        val question = getItem(position) as Question

        if (question.poll != null) {
            showPoll(question, view, question.poll)
        }
        if (question.survey != null) {
            showSurvey(question, holder)
        }

        holder.typeIcon.setImageResource(R.drawable.ic_question_24dp)

        // A poll's count is that of its votes, and opens who voted.
        if (question.survey != null || question.poll != null) {
            // With a survey, its submissionCount is used. Otherwise the poll's votes are summed,
            // with a null count taken as 0, so votes of 3, null and 2 give 5.
            val submissionCount = question.survey?.submissionCount ?: question.poll.answers.sumOf { it.voteCount ?: 0 }
            if (submissionCount > 0) {
                holder.presentButton?.apply {
                    this.show()
                    icon = AppCompatResources.getDrawable(
                        this@MessageAdapter3.context,
                        R.drawable.outline_stacked_line_chart_white_18
                    )
                    text = submissionCount.toString()
                    setOnClickListener {
                        messageActionListener.onQuestionClicked(question)
                    }
                }
            }
        }
    }

    /**
     * Shared by showHeader, the favorite-button handler and the payload bind path. The interest
     * count appears only when positive, and the favorite button's checked state mirrors
     * isInterested.
     */
    private fun updateInterest(isInterested: Boolean, interestCount: Int, holder: MessageViewHolder) {
        if (interestCount > 0) {
            holder.interestButton?.show()
            holder.interestButton?.text = interestCount.toString()
        } else {
            holder.interestButton?.hide()
        }
        holder.favoriteButton?.isChecked = isInterested
    }

    /**
     * Rebuilds the voting list inside holder, which here is the attachmentsBox returned by the
     * question inflate. One option row is added per answer, with a letter, the label and the vote
     * count.
     */
    private fun showPoll(
        message: Question,
        holder: View,
        poll: Poll?
    ) {
        val votingLayout = holder.findViewById<LinearLayout>(R.id.votingLayout)
        if (poll != null) {
            val answers: List<Answer> = poll.answers
            votingLayout.removeAllViews()
            var i = 0
            val size = answers.size
            while (i < size) {
                // index is copied because a lambda that captures the var i would see its later
                // value. With the copy, each row reports its own answer index.
                val index = i
                val v = LayoutInflater.from(context)
                    .inflate(R.layout.poll_option, null)
                val textView = v.findViewById<TextView>(R.id.answerTextView)
                val letterButton = v.findViewById<Button>(R.id.letterButton)
                // Answers are lettered from 1, so the first is "A". From the 27th answer on,
                // optionLetter returns null and the button has no text.
                letterButton.text = optionLetter(i + 1)
                // The user's own choice is highlighted. After voting, every other option's
                // container is disabled.
                if (answers[i].isMyChoice!!) {
                    textView.setTextColor(ContextCompat.getColor(context, R.color.buttonTextColor))
                    letterButton.setTextColor(ContextCompat.getColor(context, R.color.buttonTextColor))
                    v.findViewById<View>(R.id.container).setBackgroundResource(R.drawable.rounded_corner_selected)
                } else if (poll.hasVoted!!) {
                    v.findViewById<View>(R.id.container).isEnabled = false
                }

                // The label's HTML is reduced to plain text before the vote count is appended,
                // e.g. "Yes (4)".
                textView.text =
                    HtmlUtils.fromHtml(answers[i].label).toString() + " (" + answers[i].voteCount + ")"
                votingLayout.addView(v)

                // Rows get a click handler only when VOTE is permitted for this account. A click
                // sends the message and the answer's index.
                if (Permissions.canActOnMessage(
                        Permissions.MessageAction.VOTE,
                        message,
                        account
                    )
                ) {
                    v.setOnClickListener {
                        messageActionListener.onQuestionAnswered(message, index)
                    }
                }
                i++
            }
        }
    }

    /**
     * A survey card is built only when an account is known, because SurveyQuestionCard needs a
     * non-null account. Taking the survey is reported as onQuestionDismissed and viewing results
     * as onQuestionLongClicked.
     */
    private fun showSurvey(
        question: Question,
        holder: MessageViewHolder
    ) {
        if (account != null)
            SurveyQuestionCard(
                question,
                holder.attachmentsBox,
                context,
                account!!,
                object : SurveyQuestionListener {
                    override fun onTakeSurvey() {
                        messageActionListener.onQuestionDismissed(question)
                    }

                    override fun onViewResults() {
                        messageActionListener.onQuestionLongClicked(question)
                    }
                })
    }

    /**
     * Inflates without attaching, as RecyclerView requires for item views. View type 8 gets a
     * MapViewHolder built with the adapter's context.
     */
    private fun getViewHolder(
        view: Int,
        parent: ViewGroup,
        viewType: Int
    ): MessageViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(view, parent, false)
        return if (viewType == 8) MapViewHolder(
            context,
            v
        ) else MessageViewHolder(v)
    }

    // 1 -> "A", 2 -> "B", ... 26 -> "Z"
    private fun optionLetter(i: Int): String? =
        if (i in 1..26) (i + 64).toChar().toString() else null

    /**
     * Splits a message's attachments between the media pager (images, audio, video and a YouTube
     * embed) and a Compose file list. It can also add a Compose footer with internal issue files,
     * or a link card for the first embed.
     */
    private fun showAttachments(
        m: Message, holder: MessageViewHolder
    ) {
        m.attachments
        val embeds = m.embeds

        // The Issue alert flag is read with !!, so an Issue whose type has a null isAlert throws
        // here.
        val hasAlert = m is Alert || (m is Issue && m.type.isAlert!!)
        // Built once per message id and reused when that message is bound again. Its constructor
        // arguments come from the call that created it. Only setAttachments below changes its
        // content for each row.
        val player = videoPlayers.getOrPut(m.id) {
            AttachmentPagerAdapter(
                context,
                hasAlert, account,
                false
            ) { file, view, label ->
                messageActionListener.onFilePreview(file, view, label)
            }.apply {
                setImageCallback(imageCallback)
            }
        }

        // The adapter is reattached on every bind. A message bound again gets its cached instance
        // back.
        holder.pager.adapter = player

        // Hidden first. It is shown again only if the media list is non-empty when visibility is
        // set below.
        holder.pagerContainer.hide()

        // The list is typed as Any so that an embed object can be appended next to file
        // attachments.
        val fileAttachments = m.attachments.filter {
            it.isImage || it.isAudio || it.isVideo
        }.toMutableList<Any>()

        // Issue v2 rows list every attachment as a file, media included. Other messages list only
        // non-media files, because their media go to the pager.
        val filesView =
            if (m is IssueV2)
                m.attachments
            else
                m.attachments.filter {
                    !(it.isImage || it.isAudio || it.isVideo)
                }

        // The footer is hidden first. It is shown only for Issue v2 messages that have internal
        // attachments and the "issue.attachments.internal.view" permission.
        holder.composeFooter?.run {
            hide()
        }

        if (m is IssueV2) {
            if (m.attachmentsInternal != null
                && m.attachmentsInternal.isNotEmpty()
            ) {
                if (m.permissions != null
                    && m.permissions!!.contains(
                        "issue.attachments.internal.view"
                    )
                ) {
                    holder.composeFooter?.show()
                    holder.composeFooter?.setContent {
                        AttachmentsBlock(m, this).renderAttachments()
                    }

                }
            }
        }

        // The Compose list is visible only when there are files, but its content is set on every
        // bind either way.
        holder.attachmentCompose?.run {
            visibility =
                if (filesView!!.isNotEmpty())
                    View.VISIBLE
                else
                    View.GONE
        }

        holder.attachmentCompose?.setContent {
            AttachmentsList(filesView, this, m).renderAttachmentList()
        }

        // Only the first embed is considered. A provider name containing "youtube", in any letter
        // case, puts the embed into the media pager. Other providers get a link card, but only
        // when there is no media.
        if (embeds.size > 0) {
            val providerName = embeds[0].providerName.lowercase(Locale.ROOT)

            if (providerName.contains("youtube")) {
                fileAttachments.add(embeds[0])
            } else if (fileAttachments.isEmpty()) {
                // The card is rebuilt from scratch so that a previous message's card does not
                // remain.
                holder.embedContainer.run {
                    removeAllViews()
                    show()
                    val inflater = LayoutInflater.from(context)
                    val cardView = inflater.inflate(R.layout.message_embedded, this)
                    showEmbed(embeds[0], cardView)
                }
            }
        } else {
            holder.embedContainer.hide()
        }


        // The visibility is decided before setAttachments, using the same list, so a lone YouTube
        // embed still shows the pager.
        holder.pagerContainer.visibility =
            if (fileAttachments.isEmpty()) View.GONE else View.VISIBLE
        player.setAttachments(fileAttachments)

        // The previous button moves one page back and stays on the first page at position 0.
        holder.prevButton.setOnClickListener {
            var position = holder.pager.currentItem

            if (position > 0) {
                holder.pager.currentItem = --position
            } else if (position == 0) {
                holder.pager.currentItem = position
            }
        }
        // The next button asks for the following page. ViewPager clamps an index past the last
        // page, so the last page stays put.
        holder.nextButton.setOnClickListener {
            var position = holder.pager.currentItem

            holder.pager.currentItem = ++position
        }

        val indicator = holder.itemView.findViewById<CircleIndicator>(R.id.pagerIndicator)
        // count is read after setAttachments, so it reflects this message. With one page or none,
        // the arrows and indicator are hidden.
        if (player.count > 1) {
            holder.prevButton.show()
            holder.nextButton.show()
            indicator.show()
            indicator.setViewPager(holder.pager)
        } else {
            holder.prevButton.hide()
            holder.nextButton.hide()
            indicator.hide()
        }
    }

    /**
     * Fills the header (avatars, author, subtitle, headline and body) for every message type. For
     * non-issue messages it also fills the info line, reply count and interest controls.
     */
    private fun showHeader(
        m: Message,
        holder: MessageViewHolder
    ) {
        val headerBinding = IncludedHeaderBinding.bind(holder.headerContainer)

        // Household entities swap the emphasis: the author line shows the account name and the
        // subtitle the household name. Other entities show the entity name as author and its
        // address line as subtitle.
        if (m.company.entityType == EntityType.HOUSEHOLD) {

            Profile.bindEntityAndAccount(
                headerBinding,
                m.account,
                m.company,
                Profile.Size.SMALL
            )

            holder.authorView.text = HtmlUtils.fromHtml(
                m.account.name,
            )

            holder.subtitleView.text = HtmlUtils.fromHtml(
                m.company.name,
            )

        } else {

            Profile.bindAccountAndEntity(
                headerBinding,
                m.account,
                m.company,
                Profile.Size.SMALL
            )

            holder.subtitleView.text = HtmlUtils.fromHtml(
                m.company.addressLine,
            )

            holder.authorView.text = HtmlUtils.fromHtml(
                m.company.name,
            )

        }


        holder.headlineView.text = HtmlUtils.fromHtml(
            m.title,
        )

        if (m !is IssueV2) { // No replies on issues

            // The targets text is made clickable. Tapping it calls onMessageDelete with this
            // message.
            var targetsText: CharSequence = TargetsFormatter.format(
                context,
                account,
                m.targets,
                m.company.id
            )
            targetsText = clickableText(targetsText) {
                messageActionListener.onMessageDelete(m)
            }

            // The info line reads "date | targets". Since both ends of the range are createdAt, a
            // single date is passed as a range. Public messages get a colored public label added
            // as a third part.
            var createdAt: CharSequence = buildSpannedString {
                append(DateTimeHelper.formatDateRange(context, m.createdAt, m.createdAt))
                append(" | ")
                append(targetsText)
            }

            if (!m.isPrivate) {
                val publicLabel = context.getString(R.string.public_label)
                createdAt = TextUtils.concat(
                    createdAt, " | ", applyColorSpan(
                        publicLabel,
                        context.resolveColorAttr(R.attr.publicLabelColor)
                    )
                )
            }

            // LinkMovementMethod is what makes the clickable targets span react to taps.
            holder.infoTextView.movementMethod = LinkMovementMethod.getInstance()
            holder.infoTextView.text = createdAt

            holder.locationIcon?.hide()
            holder.labelTextView?.hide()
            holder.dividerLine?.hide()
            holder.replyButton?.hide()

            // The reply count button appears only for a positive count.
            if (m.replyCount.toInt() > 0) {
                holder.replyCountButton?.show()
                holder.replyCountButton?.text = m.replyCount.toString()
            } else
                holder.replyCountButton?.hide()

            // A null interested flag is treated as false and a null count as 0.
            updateInterest(
                m.isInterested ?: false, m.interestCount ?: 0, holder
            )

            holder.favoriteButton?.setText(
                context.resources.getString(R.string.show_details))


            // The item is re-read through bindingAdapterPosition because the holder may have been
            // rebound since this listener was set. Taps during a pending layout, when the position
            // is NO_POSITION, are ignored.
            holder.favoriteButton?.setOnClickListener {
                if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                val msg: Message? = getItem(holder.bindingAdapterPosition)
                if (msg != null) {
                    // The displayed state changes before the listener is told. For example, an
                    // interested message with 5 interests drops to 4 and is unchecked, and then
                    // onMessageReply is called.
                    if (msg.isInterested == true) {
                        updateInterest(
                            false, msg.interestCount - 1, holder
                        )
                        messageActionListener.onMessageReply(msg)

                    } else {
                        // Accounts with PRIVATE visibility must confirm in a dialog first.
                        // Cancelling leaves the count and checked state unchanged and calls no
                        // listener.
                        if (account?.visibility == Account.Visibility.PRIVATE) {
                            MaterialAlertDialogBuilder(context)
                                .setTitle(R.string.enable_interest_title)
                                .setPositiveButton(R.string.enable_interest_positive_button) { di, _ ->
                                    di.dismiss()

                                    updateInterest(
                                        true, msg.interestCount + 1, holder
                                    )
                                    holder.favoriteButton.animateIfChecked()

                                    messageActionListener.onMessageEdit(msg)

                                }
                                .setCancelable(true)
                                .setNegativeButton(R.string.cancel_button) { di, _ ->
                                    di.dismiss()
                                }
                                .show()
                        } else {
                            // Public accounts skip the dialog. The count rises by one, the button
                            // animates if checked, and onMessageEdit is called.
                            updateInterest(
                                true, msg.interestCount + 1, holder
                            )
                            holder.favoriteButton.animateIfChecked()

                            messageActionListener.onMessageEdit(msg)
                        }
                    }
                }
            }
            // Both count buttons re-read the current item the same way as the favorite button. The
            // interest count opens onMessageLongClicked, and the reply count opens onMessageMenu
            // with the row view.
            holder.interestButton?.setOnClickListener {
                if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                val msg: Message? = getItem(holder.bindingAdapterPosition)
                if (msg != null) {
                    messageActionListener.onMessageLongClicked(msg)
                }
            }
            holder.replyCountButton?.setOnClickListener {
                if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                val msg: Message? = getItem(holder.bindingAdapterPosition)
                if (msg != null) {
                    messageActionListener.onMessageMenu(msg, holder.itemView)
                }
            }

        }

        // Content without a paragraph or list closing tag gets an empty paragraph added before
        // parsing, so "Hello" becomes "Hello<p></p>". The parsed result is then trimmed by
        // HtmlUtils.trim.
        var html: String = m.content!!
        if (!html.contains("</p>") && !html.contains("</ul>"))
            html += "<p></p>"

        holder.contentView.text =
            HtmlUtils.trim(HtmlUtils.fromHtml(html))
        holder.contentView.movementMethod = LinkMovementMethod.getInstance()
        // A header tap opens the message for ordinary entities. For households it opens the
        // author's account instead.
        holder.headerContainer.setOnClickListener {
            if (m.company.entityType != EntityType.HOUSEHOLD) {
                messageActionListener.onMessageClicked(m)
            } else {
                messageActionListener.onAccountClicked(m.account)
            }
        }
        Profile.loadAccountImage(
            context,
            m.account,
            holder.avatarView,
            Profile.Size.SMALL
        )

        holder.avatarView.setOnClickListener {
            messageActionListener.onAccountClicked(m.account)
        }

        // Some layouts have no status notice, so the view may be null. The notice is shown only
        // for scheduled messages that carry a scheduled time, and the time is formatted into the
        // scheduled_label text.
        if (holder.statusNotice != null) {

            if (m.publishStatus == PublishStatus.SCHEDULED && m.scheduledAt != null) {
                val arg = DateTimeHelper.formatOptionalDateRange(
                    context, m.scheduledAt, null
                )

                val noticeText = holder.statusNotice.findViewById<TextView>(R.id.noticeTextView)
                noticeText.text = context.getFormattedHtmlText(R.string.scheduled_label, arg)

                holder.statusNotice.show()
            } else
                holder.statusNotice.hide()
        }
    }

    /**
     * Holders are reused between items of the same view type. That is why the views that
     * type-specific code fills or shows are emptied or hidden first, before header, attachments
     * and the type branch run in that order.
     */
    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
        holder.attachmentsBox.removeAllViews()
        holder.attachmentsBox.hide()
        holder.statusView.hide()
        holder.presentButton?.hide()
        holder.sideContainer.removeAllViews()

        val message: Message? = getItem(position)
        // Each bind installs a fresh elevation-overlay background with an elevation of 4.
        val bg = MaterialShapeDrawable.createWithElevationOverlay(
            context,
            4f
        )
        holder.itemView.background = bg

        showHeader(message!!, holder)

        showAttachments(message, holder)


        // Plain MESSAGE items have no type-specific part; the header and attachments are all they
        // show.
        when (message.msgType) {
            MsgTypeEnum.ALERT -> {
                showAlert(holder)
            }
            MsgTypeEnum.EVENT -> {
                showEvent(holder, position)
            }
            MsgTypeEnum.QUESTION -> {
                showQuestion(holder, position)
            }
            MsgTypeEnum.DYNAMICSUPPLY -> {
                showDynamicSupply(holder, position)
            }
            MsgTypeEnum.ISSUE -> {
                showIssue(holder, position)
            }
            MsgTypeEnum.ISSUEV2 -> {
                showIssue2(holder, position)
            }
            else -> {

            }
        }
        // Called after every full bind, whether or not any image was actually requested.
        imageCallback.onImageLoaded()
    }

    /**
     * A full bind runs when there is no payload, or when the first payload is a Bundle or the Int 0. Otherwise
     * each payload is applied on its own, and the rest of the row keeps what the last full bind
     * set. attachmentsBox is not cleared on this path, and payloads of other types are skipped.
     */
    override fun onBindViewHolder(holder: MessageViewHolder, position: Int, payloads: List<Any>) {
        if (payloads.isNotEmpty() && payloads[0] !is Bundle && payloads[0] != 0) {
            for (payload in payloads) {
                // 0 means only the attachments changed
                if (payload is Int && payload == 0) {
                    val message: Message? = getItem(position)
                    if (message != null) {
                        showAttachments(message, holder)
                    }
                    continue
                }
                if (payload is Bundle) {
                    // Only a Bundle with "changed_liked" updates the interest controls. A missing
                    // "changed_likedCount" reads as 0 through Bundle.getInt's default, which hides
                    // the count.
                    if (payload.containsKey("changed_liked")) {
                        updateInterest(
                            payload.getBoolean("changed_liked"),
                            payload.getInt("changed_likedCount"),
                            holder
                        )
                    }
                }
            }
        } else {
            onBindViewHolder(holder, position)
        }
    }

    /**
     * View type 8 (ISSUEV2) uses item_feed_issue. Every other type uses item_feed, but
     * RecyclerView only reuses a holder for items of its own view type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
        return if (viewType == 8) {
            getViewHolder(
                R.layout.item_feed_issue,
                parent,
                viewType
            )
        } else {
            getViewHolder(R.layout.item_feed, parent, viewType)
        }

    }

    /**
     * Releases the media of the message currently at this holder's position, when it still has
     * one. The adapter stays cached, so a later bind of the same message reuses it.
     */
    override fun onViewRecycled(holder: MessageViewHolder) {
        super.onViewRecycled(holder)
        if (holder.bindingAdapterPosition > -1) {
            videoPlayers[getItem(holder.bindingAdapterPosition).id]?.releaseAll()
        }
    }

    /**
     * Pauses every cached adapter, including those whose rows are off screen or recycled.
     */
    fun pauseVideos() {
        videoPlayers.forEach { (s, p) ->
            StringBuilder().append("Pausing videos at position ").append(s)
            p.pauseAll()
        }
    }

    /**
     * Releases media in every cached adapter. The entries remain in videoPlayers and are reused if
     * their messages are bound again.
     */
    fun releaseVideos() {
        videoPlayers.forEach { (s, p) ->
            StringBuilder().append("Releasing videos at position ").append(s)
            p.releaseAll()
        }
    }

    /**
     * Rebinds every row, because permissions, the targets text, the spinner and the interest
     * dialog all read the account.
     */
    fun setAccount(account: Account?) {
        this.account = account
        notifyDataSetChanged()
    }

    /**
     * Submits a new list made of the current list plus msg at the end.
     */
    fun addMessage(msg: Message) {
        submitList(currentList + msg)
    }

    /**
     * Rebinds every row, so the external-issue check in showIssue2 sees the new service.
     */
    fun setService(service: Service?) {
        this.service = service
        notifyDataSetChanged()
    }

    /**
     * The when has no else, so it lists every MsgTypeEnum value. A null msgType throws at the !!.
     * Only 8 gets a different layout and holder in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        val type = getItem(position).msgType!!
        return when (type) {

            MsgTypeEnum.ALERT -> 0
            MsgTypeEnum.MESSAGE -> 1
            MsgTypeEnum.EVENT -> 2
            MsgTypeEnum.DYNAMICSUPPLY -> 3
            MsgTypeEnum.QUESTION -> 4
            MsgTypeEnum.ISSUE -> 7
            MsgTypeEnum.ISSUEV2 -> 8
        }
    }

    /**
     * Looks up the shared row views once per holder. It is open so that MapViewHolder can extend
     * it. Fields with an explicit type must exist in the layout, while the untyped lookups are
     * used with ?. or null checks elsewhere.
     */
    open class MessageViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val headlineView: TextView = v.findViewById(R.id.headlineView)
        val contentView: TextView = v.findViewById(R.id.contentView)
        val authorView: TextView = v.findViewById(R.id.authorView)
        val avatarView: ImageView = v.findViewById(R.id.avatarView)
        val infoTextView: TextView = v.findViewById(R.id.infoTextView)
        val subtitleView: TextView = v.findViewById(R.id.subtitleView)
        val dateView: TextView = v.findViewById(R.id.dateTextView)
        val statusView: TextView = v.findViewById(R.id.statusTextView)
        val dividerView: View = v.findViewById(R.id.chip_group)
        val statusNotice = v.findViewById<NoticeView>(R.id.status_notice_header)
        val pagerContainer: ConstraintLayout = v.findViewById(R.id.pagerContainer)
        val typeIcon: ImageView = v.findViewById(R.id.typeIcon)
        val headerContainer: ConstraintLayout = v.findViewById(R.id.headerContainer)
        val pager: ViewPager = v.findViewById(R.id.pager)
        val prevButton: ImageButton = v.findViewById(R.id.prevButton)
        val nextButton: ImageButton = v.findViewById(R.id.nextButton)
        val locationIcon = v.findViewById<ImageView>(R.id.locationIcon)
        val labelTextView = v.findViewById<TextView>(R.id.labelTextView)
        val dividerLine = v.findViewById<View>(R.id.divider)
        val favoriteButton = v.findViewById<FavoriteButton>(R.id.favoriteButton)
        val interestButton = v.findViewById<MaterialButton>(R.id.interestButton)
        val replyCountButton = v.findViewById<MaterialButton>(R.id.replyCountButton)
        val presentButton = v.findViewById<MaterialButton>(R.id.presentButton)
        val replyButton = v.findViewById<Button>(R.id.replyButton)
        val attachmentsBox: FrameLayout = v.findViewById(R.id.attachmentsBox)
        val sideContainer: FrameLayout = v.findViewById(R.id.sideContainer)
        val embedContainer: FrameLayout = v.findViewById(R.id.embedContainer)
        val attachmentCompose = v.findViewById<ComposeView>(R.id.attachmentCompose)
        val composeFooter = v.findViewById<ComposeView>(R.id.composeFooter)
    }

    /**
     * Holds the issue-only views and a Google map. The map arrives asynchronously, so the location
     * set during bind and the map from onMapReady can come in either order. Whichever comes second
     * draws the marker.
     */
    class MapViewHolder(context: Context, v: View) :
        MessageViewHolder(v),
        OnMapReadyCallback {
        /**
         * The location from the latest bind. It is kept so that onMapReady can apply it if the map
         * was not ready yet.
         */
        private var mapLocation: LatLng? = null
        private var googleMap: GoogleMap? = null
        private val mapContext: Context = context
        val mapView = v.findViewById<MapView>(R.id.mapView)
        val accountContainer: ViewGroup = v.findViewById(R.id.accountContainer)
        val avatarView2: ImageView = v.findViewById(R.id.accountAvatarView)
        val nameView: TextView = v.findViewById(R.id.nameView)
        val addressView: TextView = v.findViewById(R.id.addressView)
        val emailView: TextView = v.findViewById(R.id.emailView)
        val assigneesContainer: LinearLayout = v.findViewById(R.id.assigneesContainer)
        val assigneesPager: ViewPager = v.findViewById(R.id.assigneesPager)
        val contentLayout: LinearLayout = v.findViewById(R.id.contentLayout)
        val transitionsContainer: LinearLayout = v.findViewById(R.id.transitionsContainer)
        val transitionsLayout: ConstraintLayout = v.findViewById(R.id.transitionsLayout)
        val mapFlow: Flow = v.findViewById(R.id.mapFlow)
        val noticeView: NoticeView = v.findViewById(R.id.statusNotice)
        val declineButton: MaterialButton = v.findViewById(R.id.declineButton)
        val acceptButton: MaterialButton = v.findViewById(R.id.acceptButton)
        val mapLayout = v.findViewById<ConstraintLayout>(R.id.leftContainer)
        val ratingLayout = v.findViewById<ConstraintLayout>(R.id.rightContainer)
        val mapButton = v.findViewById<MaterialButton>(R.id.enterRatingButton)
        val ratingBar = v.findViewById<RatingBar>(R.id.ratingBar)
        val progressIndicator = v.findViewById<LinearProgressIndicator>(R.id.progressIndicator)

        /**
         * The MapView's lifecycle calls are made once here, when the holder is created, rather
         * than forwarded from a host lifecycle. A layout without a mapView skips them.
         */
        init {
            if (mapView != null) {
                mapView.onCreate(null)
                mapView.onResume()
                mapView.getMapAsync(this)
            }
        }

        /**
         * Callers check googleMap first. Clearing the map removes the previous issue's marker, so
         * a rebound holder shows only one marker, centered at zoom 15.
         */
        private fun updateMapCamera() {
            val map = googleMap!!
            map.clear()
            val location = mapLocation
            if (location != null) {
                map.addMarker(
                    MarkerOptions().position(location).icon(
                        BitmapDescriptorFactory.fromResource(
                            R.drawable.ic_map_marker
                        )
                    )
                )
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 15f))
            }
        }

        /**
         * Before the map is ready, the location is only stored; onMapReady draws it later.
         */
        fun setMapLocation(mapLocation: LatLng) {
            this.mapLocation = mapLocation
            if (googleMap != null) {
                updateMapCamera()
            }
        }

        /**
         * MapsInitializer runs before updateMapCamera, which needs BitmapDescriptorFactory for the
         * marker icon.
         */
        override fun onMapReady(googleMap: GoogleMap) {
            this.googleMap = googleMap
            MapsInitializer.initialize(mapContext)
            if (mapLocation != null) {
                updateMapCamera()
            }
        }
    }

}
