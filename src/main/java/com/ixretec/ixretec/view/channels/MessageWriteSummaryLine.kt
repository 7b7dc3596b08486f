/*
 * Builds a one-line spanned summary of a message being written: channel, message type and target
 * group separated by pipes, or only the group details when onlyShowGroup is set. Every property
 * setter rebuilds the whole text through initContent, so properties can be set in any order and
 * the text reflects the latest values. The group part is clickable and hands the current group to
 * onClickListener.
 */
package com.ixretec.ixretec.view.channels

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Channel
import com.ixretec.ixretec.api.model.MsgTypeEnum
import com.ixretec.ixretec.api.model.QuickList
import com.ixretec.ixretec.util.HtmlUtils
import com.ixretec.ixretec.util.MsgTypeFormatter
import com.ixretec.ixretec.util.clickableText
import com.ixretec.ixretec.view.SpannedTextView

class MessageWriteSummaryLine(ctx: Context, attrs: AttributeSet) :
        SpannedTextView(ctx, attrs) {

    init {
        this.applyStyle()
    }

    interface GroupClickListener {
        fun onGroupClick(group: QuickList)
    }

    /**
     * Setting any of these four properties rebuilds the text immediately.
     */
    var onlyShowGroup: Boolean = false
        set(value) {
            field = value
            initContent()
        }

    var channel: Channel? = null
        set(value) {
            field = value
            initContent()
        }

    var msgType: MsgTypeEnum? = null
        set(value) {
            field = value
            initContent()
        }

    var group: QuickList? = null
        set(value) {
            field = value
            initContent()
        }

    var onClickListener: GroupClickListener? = null

    /**
     * Both pipe separators are always inserted, so a missing channel or message type leaves an
     * empty slot between them instead of removing it.
     */
    override fun initContent() {
        if (this.onlyShowGroup) {
            this.text = this.getGroupComponent()
        } else {
            this.text = TextUtils.concat(
                    this.getChannelComponent(),
                    this.pipeSeparator(),
                    this.getMessageComponent(),
                    this.pipeSeparator(),
                    this.getGroupComponent()
            )
        }
    }

    /**
     * Empty when there is no channel or its name is null; the name is parsed as HTML, so markup in
     * it is rendered rather than shown as text.
     */
    private fun getChannelComponent(): CharSequence {
        return this.channel?.name?.let {
            TextUtils.concat(
                    this.createIconSpan(R.drawable.ic_inbox_flat),
                    this.spaceSeparator(),
                    HtmlUtils.fromHtml(it)
            )
        } ?: ""
    }

    /**
     * Empty when no message type is set; the icon and label both come from MsgTypeFormatter for
     * that type.
     */
    private fun getMessageComponent(): CharSequence {
        return this.msgType?.let {
            TextUtils.concat(
                    this.createIconSpan(MsgTypeFormatter.getIcon(it)),
                    this.spaceSeparator(),
                    MsgTypeFormatter.getLabel(this.context, it)
            )
        } ?: ""
    }

    /**
     * The whole group part, or an empty string when group is null, is passed to clickableText with
     * a handler for taps.
     */
    private fun getGroupComponent(): CharSequence {
        return clickableText(this.group?.let { grp ->
            if (this.onlyShowGroup) {
                // Group-only mode leaves out the group icon and name and keeps just the person
                // count and entity counts.
                TextUtils.concat(
                        this.createIconSpan(R.drawable.ls_icon_user_2),
                        this.spaceSeparator(),
                        this.highlightNumbers(
                                context.resources.getQuantityString(
                                        R.plurals.person_plural,
                                        grp.accountCount,
                                        grp.accountCount
                                )
                        ),
                        this.getEntityComponent(grp)
                )
            } else {
                // getQuantityString picks the plural form for accountCount and also formats that
                // count into the text; in English, 1 gives the singular and 5 the plural form.
                TextUtils.concat(
                        this.createIconSpan(R.drawable.ic_group_flat),
                        this.spaceSeparator(),
                        HtmlUtils.fromHtml(grp.name ?: ""),
                        this.bulletSeparator(),
                        this.createIconSpan(R.drawable.ls_icon_user_2),
                        this.spaceSeparator(),
                        this.highlightNumbers(
                                context.resources.getQuantityString(
                                        R.plurals.person_plural,
                                        grp.accountCount,
                                        grp.accountCount
                                )
                        ),
                        this.getEntityComponent(grp)
                )
            }
        } ?: "") {
            // Reads group when tapped, not when the text was built, so it reports whatever group
            // is set at that moment.
            this.onClickListener?.onGroupClick(this.group!!)
        }
    }

    /**
     * Starts empty and appends a bullet, an icon and a highlighted count for company and then for
     * household, each only when that count is non-null. For example, company 2 and household null
     * give bullet, briefcase icon, 2; with neither count the result stays empty.
     */
    private fun getEntityComponent(group: QuickList): CharSequence {
        var entitySp: CharSequence = StringBuilder()
        if (group.entityCounts?.company != null) {
            entitySp = TextUtils.concat(
                    entitySp,
                    this.bulletSeparator(),
                    this.createIconSpan(R.drawable.ls_icon_briefcase),
                    this.spaceSeparator(),
                    this.highlightNumbers(group.entityCounts.company.toString())
            )
        }
        // Household is appended after company, so both appear in that order when both are set.
        if (group.entityCounts?.household != null) {
            entitySp = TextUtils.concat(
                    entitySp,
                    this.bulletSeparator(),
                    this.createIconSpan(R.drawable.ls_icon_people),
                    this.spaceSeparator(),
                    this.highlightNumbers(group.entityCounts.household.toString())
            )
        }
        return entitySp
    }
}
