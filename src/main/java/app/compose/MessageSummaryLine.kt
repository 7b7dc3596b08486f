/*
 * Draws a clickable summary line for a message that wraps onto new lines when it runs out of
 * width. The line holds an optional group with the channel name, the message type and the quick
 * list name, followed by the quick list's account count and its entity badges. Every icon and text
 * is centred vertically in its line. Numbers in the count and badge texts pass through
 * colorDigits, which styles only the runs of digits in the theme's primary colour. The badges come
 * from badgesFor, which leaves out entity kinds that have no count.
 */
package app.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.MsgTypeEnum
import com.ixretec.ixretec.api.model.QuickList
import com.ixretec.ixretec.util.HtmlUtils
import com.ixretec.ixretec.util.MsgTypeFormatter

@Composable
fun MessageSummaryLine(
    channelName: String,
    quickList: QuickList?,
    msgType: MsgTypeEnum?,
    hideChannelIcon: Boolean,
    onComponentClick: () -> Unit
) {
    // The context is read once here because both the message type label and the plural account
    // string need it.
    val context = LocalContext.current
    FlowRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp)
            .clickable { onComponentClick() },
        horizontalArrangement  = Arrangement.spacedBy(2.dp),
        verticalArrangement = Arrangement.Center
    ) {     if (!hideChannelIcon) {
            // This icon is drawn only when hideChannelIcon is false. The same condition also
            // encloses the message type and the quick list name below, so hiding the channel hides
            // all three.
            Icon(
                painterResource(R.drawable.ic_icon_channel_history),
                modifier = Modifier
                    .size(16.dp)
                    .align(Alignment.CenterVertically),
                contentDescription = "Channel Icon",
                tint = MaterialTheme.colors.onSurface,
            )
            Text(
                channelName,
                modifier = Modifier.align(Alignment.CenterVertically),
                color = MaterialTheme.colors.onSurface,
                style = MaterialTheme.typography.caption,
            )

            GroupSpacer()

            // Message type icon and label
            if (msgType != null) {
                Icon(
                    painterResource( MsgTypeFormatter.getIcon(msgType) ),
                    modifier = Modifier
                        .size(16.dp)
                        .align(Alignment.CenterVertically),
                    contentDescription = null,
                    tint = MaterialTheme.colors.onSurface,
                )
                Text(
                    MsgTypeFormatter.getLabel(context, msgType),
                    modifier = Modifier.align(Alignment.CenterVertically),
                    color= MaterialTheme.colors.onSurface,
                    style= MaterialTheme.typography.caption,
                )
            // This spacer sits inside the msgType check, so it appears only after a type label was
            // actually drawn.
            GroupSpacer()
            }

            if (quickList != null) {
                Icon(
                    painterResource(R.drawable.ic_quicklist_alert_list),
                    modifier = Modifier
                        .size(16.dp)
                        .align(Alignment.CenterVertically),
                    contentDescription = "Group Icon",
                    tint = MaterialTheme.colors.onSurface,
                )
                // A null name becomes an empty string first. The result of HtmlUtils.fromHtml is
                // then flattened with toString, so only plain text reaches Text.
                Text(
                    HtmlUtils.fromHtml(quickList.name ?: "").toString(),
                    modifier = Modifier.align(Alignment.CenterVertically),
                    style = MaterialTheme.typography.caption,
                )

                ItemSpacer()
            }
        }

        // This block is outside the hideChannelIcon condition, so the account count and badges
        // still show whenever a quick list is given.
        if (quickList != null) {
            Icon(
                painterResource(R.drawable.ic_quick_list_icon_small),
                modifier = Modifier
                    .size(16.dp)
                    .align(Alignment.CenterVertically),
                contentDescription = "Group Icon",
                tint = MaterialTheme.colors.onSurface,
            )
            // accountCount both selects the plural form and fills its placeholder. If the resource
            // yields "3 accounts", only the "3" is drawn in the primary colour.
            val annotatedString = colorDigits(
                context.resources.getQuantityString(
                    R.plurals.accounts_in_quicklist,
                    quickList.accountCount,
                    quickList.accountCount
                ),
                MaterialTheme.colors.primary
            )
            Text(
                annotatedString,
                modifier = Modifier.align(Alignment.CenterVertically),
                style = MaterialTheme.typography.caption,
            )

            ItemSpacer()

            // The spacer just above already separates the count from the first badge, so the index
            // > 0 check adds spacers only between badges.
            quickList.badgesFor().forEachIndexed { index, (drawable, count) ->
                if (index > 0) ItemSpacer()
                Icon(
                    painterResource(drawable),
                    modifier = Modifier
                        .size(16.dp)
                        .align(Alignment.CenterVertically),
                    tint = MaterialTheme.colors.onSurface,
                    contentDescription = null,
                )

                // count cannot be null here because badgesFor has already dropped null entries.
                Text(
                    colorDigits(count.toString(), MaterialTheme.colors.primary),
                    modifier = Modifier.align(Alignment.CenterVertically),
                    style = MaterialTheme.typography.caption,
                )
            }
        }
    }
}

/**
 * Returns [text] as an [AnnotatedString] in which every run of digits is drawn in [color].
 */
fun colorDigits(text: String, color: Color): AnnotatedString {
    // The pattern matches whole runs of digits, so "120" becomes one styled span rather than
    // three.
    val digits = Regex("\\d+")
    var start = 0
    return buildAnnotatedString {
        for (match in digits.findAll(text)) {
            // This appends the unstyled text between the end of the previous match and the start
            // of this one.
            append(text.substring(start, match.range.first))
            withStyle(SpanStyle(color = color)) {
                append(match.value)
            }
            // range.last is inclusive, so adding 1 resumes right after the digits. For "12 of 3",
            // the first match ends at 1, so start becomes 2 and " of " is appended before the
            // styled "3".
            start = match.range.last + 1
        }
        // This appends the tail after the last match. If the text has no digits, start stays 0 and
        // the whole text is appended without styling.
        append(text.substring(start, text.length))
    }
}

// Pairs of badge icon and entity count; entries without a count are left out.
private fun QuickList.badgesFor(): List<Pair<Int, Int?>> =
    listOf(
        R.drawable.ic_badge_company to entityCounts.company,
        R.drawable.ic_badge_household to entityCounts.household,
    ).filter { it.second != null }
