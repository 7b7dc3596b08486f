// Stand-in for io.getstream.chat.android.compose.ui.theme.ChatTheme (Stream Chat Android v5
// compose, not served here): provides the chat colours, text styles, attachment factories and
// channel name formatter to the chat composables inside it.
package io.getstream.chat.android.compose.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import io.getstream.chat.android.compose.ui.attachments.AttachmentFactory
import io.getstream.chat.android.compose.ui.attachments.StreamAttachmentFactories
import io.getstream.chat.android.compose.ui.util.ChannelNameFormatter

private val LocalColors = staticCompositionLocalOf { StreamColors.defaultColors() }
private val LocalTypography = staticCompositionLocalOf { StreamTypography.defaultTypography() }
private val LocalAttachmentFactories = staticCompositionLocalOf { StreamAttachmentFactories.defaultFactories() }
private val LocalChannelNameFormatter = staticCompositionLocalOf { ChannelNameFormatter.defaultFormatter() }
private val LocalDarkMode = staticCompositionLocalOf { false }

/**
 * isInDarkMode is only provided as a value and does not pick the default colours, unlike the
 * library, whose colors default switches to the dark palette when isInDarkMode is true.
 */
@Composable
fun ChatTheme(
    isInDarkMode: Boolean = isSystemInDarkTheme(),
    colors: StreamColors = StreamColors.defaultColors(),
    typography: StreamTypography = StreamTypography.defaultTypography(),
    attachmentFactories: List<AttachmentFactory> = StreamAttachmentFactories.defaultFactories(),
    channelNameFormatter: ChannelNameFormatter = ChannelNameFormatter.defaultFormatter(),
    content: @Composable () -> Unit,
) {
    CompositionLocalProvider(
        LocalDarkMode provides isInDarkMode,
        LocalColors provides colors,
        LocalTypography provides typography,
        LocalAttachmentFactories provides attachmentFactories,
        LocalChannelNameFormatter provides channelNameFormatter,
        content = content,
    )
}

object ChatTheme {
    val isInDarkMode: Boolean
        @Composable get() = LocalDarkMode.current

    val colors: StreamColors
        @Composable get() = LocalColors.current

    val typography: StreamTypography
        @Composable get() = LocalTypography.current

    val attachmentFactories: List<AttachmentFactory>
        @Composable get() = LocalAttachmentFactories.current

    val channelNameFormatter: ChannelNameFormatter
        @Composable get() = LocalChannelNameFormatter.current
}
