// Stand-in for io.getstream.chat.android.compose.ui.attachments.AttachmentFactory and the default
// factories (Stream Chat Android v5 compose, not served here): how a message's attachments are
// drawn. The default lists each attachment by name, with a remove button when one is given.
package io.getstream.chat.android.compose.ui.attachments

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.getstream.chat.android.client.models.Attachment

class AttachmentFactory(
    val predicate: (attachments: List<Attachment>) -> Boolean,
    val content: (@Composable (modifier: Modifier, attachments: List<Attachment>, onAttachmentRemoved: (Attachment) -> Unit) -> Unit)?,
)

object StreamAttachmentFactories {
    /**
     * This stub returns a single factory that takes any non-empty list and draws a text row per
     * attachment, whereas Stream's defaults are separate factories that draw uploads, links,
     * giphies, images and files.
     */
    fun defaultFactories(): List<AttachmentFactory> = listOf(
        AttachmentFactory(
            predicate = { it.isNotEmpty() },
            content = { modifier, attachments, onAttachmentRemoved ->
                Column(modifier = modifier) {
                    attachments.forEach { attachment ->
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Text(
                                text = attachment.title ?: attachment.name ?: attachment.assetUrl ?: attachment.imageUrl ?: "",
                                modifier = Modifier.padding(4.dp).weight(1f),
                            )
                            IconButton(onClick = { onAttachmentRemoved(attachment) }) {
                                Icon(Icons.Default.Close, contentDescription = null)
                            }
                        }
                    }
                }
            },
        ),
    )
}
