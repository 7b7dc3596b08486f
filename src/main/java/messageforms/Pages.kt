/*
 * Draws the first two pages of the message writer: a list of channels to pick from, then, for the
 * chosen channel, who writes, the recipients and the message types it allows. Both pages only
 * report taps through their callbacks. What is selected comes back in through the Channel values,
 * and formTypes limits and orders the types offered.
 */
package messageforms

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Company
import com.ixretec.ixretec.api.model.MsgTypeEnum
import com.ixretec.ixretec.ui.message_write.compose.Channel
import com.ixretec.ixretec.util.MsgTypeFormatter

/** The types the message form writes, in the order it offers them. */
private val formTypes = listOf(
    MsgTypeEnum.MESSAGE, MsgTypeEnum.EVENT, MsgTypeEnum.QUESTION, MsgTypeEnum.DYNAMICSUPPLY, MsgTypeEnum.ISSUE
)

/** The channels to write in; the selected one is marked. */
@Composable
fun ChannelPage(channels: List<Channel>, onSelectChannel: (Channel) -> Unit) {
    Column(Modifier.fillMaxWidth()) {
        Text(stringResource(R.string.channel_step_title), style = MaterialTheme.typography.subtitle1)
        // One row is drawn per channel, in the list's order; an empty list leaves only the title.
        channels.forEach { channel ->
            Row(
                Modifier.fillMaxWidth().clickable { onSelectChannel(channel) }.padding(vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The radio button and the whole row report the same channel. The mark follows
                // channel.isSelected, so it moves only once the caller hands back updated
                // channels.
                RadioButton(selected = channel.isSelected, onClick = { onSelectChannel(channel) })
                Column {
                    Text(channel.name, style = MaterialTheme.typography.body1)
                    // A channel with no description gets no caption line.
                    channel.description?.let { Text(it, style = MaterialTheme.typography.caption) }
                }
            }
        }
    }
}

/**
 * The channel's message types, under who writes (the company) and to whom (the recipients'
 * summary, which opens the recipients; the recipients line opens their choice).
 */
@Composable
fun MessageTypePage(
    channel: Channel,
    company: Company?,
    summaryText: CharSequence,
    summaryDetailText: CharSequence,
    onClickEntityInfo: (Company) -> Unit,
    onClickSummaryLine: () -> Unit,
    onClickWriteTarget: (Channel) -> Unit,
    onSelectMsgType: (MsgTypeEnum) -> Unit,
) {
    // The context is read here, during composition, for the labels below, which MsgTypeFormatter
    // builds from it.
    val context = LocalContext.current
    Column(Modifier.fillMaxWidth()) {
        Text(channel.name, style = MaterialTheme.typography.subtitle1)
        company?.let {
            // A company with no name still shows an empty line that can be clicked.
            Text(it.name ?: "", Modifier.clickable { onClickEntityInfo(it) }.padding(vertical = 4.dp), style = MaterialTheme.typography.body2)
        }
        Text(
            stringResource(R.string.targeting_title),
            Modifier.fillMaxWidth().clickable { onClickWriteTarget(channel) }.padding(vertical = 8.dp),
            style = MaterialTheme.typography.button
        )
        Column(Modifier.fillMaxWidth().clickable { onClickSummaryLine() }) {
            Text(summaryText.toString(), style = MaterialTheme.typography.body2)
            // A blank detail text, including one of spaces only, adds no line.
            if (summaryDetailText.isNotBlank()) Text(summaryDetailText.toString(), style = MaterialTheme.typography.caption)
        }
        Divider(Modifier.padding(vertical = 8.dp))
        Text(stringResource(R.string.message_type_step_title), style = MaterialTheme.typography.subtitle1)
        // A channel that names no types takes every type the form writes.
        val types = channel.messageTypes.orEmpty().ifEmpty { formTypes }.filter { it in formTypes }
        // The channel's own order is kept. A channel naming ISSUE then MESSAGE shows those two in
        // that order, and a null or empty list shows all five types in formTypes order. A list
        // that names only types outside formTypes shows no rows, because the fallback applies
        // before the filter.
        types.forEach { type ->
            Row(
                Modifier.fillMaxWidth().clickable { onSelectMsgType(type) }.padding(vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon has no content description; the label next to it carries the meaning.
                Icon(painterResource(MsgTypeFormatter.getIcon(type)), null, Modifier.padding(end = 16.dp).size(24.dp))
                Text(MsgTypeFormatter.getLabel(context, type))
            }
        }
    }
}
