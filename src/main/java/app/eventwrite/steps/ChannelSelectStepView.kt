/*
 * Renders a channel-picking step as a grid of fixed-size image tiles, each showing the channel's
 * image, a darkening scrim and its name. ChannelSelectStepView reads title and channel list from
 * ChannelSelectStep and hands the same onChannelSelected callback to every ChannelItem. A tap only
 * reports the channel; the underline comes from channel.isSelected, so it moves only when the
 * caller supplies updated state.
 */
package app.eventwrite.steps

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.compose.GridLayout
import app.form.compose.Step
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.ixretec.ixretec.R
import com.ixretec.ixretec.ui.message_write.compose.Channel
import com.ixretec.ixretec.ui.message_write.compose.ChannelSelectStep
import com.ixretec.ixretec.util.HtmlUtils

@Composable
fun ChannelItem(
    channel: Channel,
    onSelectChannel: (Channel) -> Unit
) {
    // Padding comes before size, so the 8dp gaps sit outside the 150x100dp tile and are not
    // clickable; clip precedes clickable so the press ripple follows the rounded corners.
    val modifier = Modifier
        .padding(end = 8.dp, bottom = 8.dp)
        .size(width = 150.dp, height = 100.dp)
        .clip(RoundedCornerShape(4.dp))
        .clickable(onClick = { onSelectChannel(channel) })

    // Children stack in order: image at the bottom, a 30% black overlay to darken it, then the
    // centered name on top.
    Box(
        modifier,
        contentAlignment = Alignment.TopStart,
        content = {
            Image(
                painter = rememberAsyncImagePainter(
                    ImageRequest.Builder(LocalContext.current)
                        .data(channel.image?.url)
                        .placeholder(R.drawable.grey_placeholder)
                        .build()
                ),
                contentDescription = "Channel Image",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
            Box(modifier = Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.3f)))
            Box(
                Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center,
                content = {
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The name is parsed as HTML and flattened to plain text, then capped at
                        // two lines with an ellipsis.
                        Text(
                            HtmlUtils.fromHtml(channel.name).toString(),
                            modifier = Modifier.drawBehind {
                                // Underline the name of the selected channel
                                if (channel.isSelected) {
                                    // At density 2 the stroke is 4px; drawing it centered at
                                    // height minus 2px makes it end exactly at the text's bottom
                                    // edge instead of spilling below.
                                    val strokeWidth = 2.dp.toPx()
                                    val linePosY = size.height - strokeWidth / 2
                                    drawLine(
                                        color = Color.White,
                                        start = Offset(0f, linePosY),
                                        end = Offset(size.width, linePosY),
                                        strokeWidth = (strokeWidth)
                                    )
                                }
                            },
                            textAlign = TextAlign.Center,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2,
                            style = MaterialTheme.typography.body2.copy(color = MaterialTheme.colors.surface)
                        )
                    }
                },
            )
        }
    )
}

/**
 * Defaults to two columns; ChannelItem tiles keep their fixed size whatever the column count.
 */
@Composable
fun ChannelSelectStepView(
    state: ChannelSelectStep,
    columns: Int = 2,
    onChannelSelected: (Channel) -> Unit
) {
    // The title pairs a string resource id with format args that are spread into stringResource.
    val title = stringResource(state.title.id, *state.title.formatArgs)

    Step(title = title) {
        // GridLayout asks for one item per index below count, so each index maps straight into
        // channels.
        GridLayout(
            columns = columns,
            count = state.channels.size
        ) {
            // Every tile gets the same callback, which receives the channel of the tapped tile.
            ChannelItem(
                channel = state.channels[it],
                onSelectChannel = onChannelSelected
            )
        }
    }
}
