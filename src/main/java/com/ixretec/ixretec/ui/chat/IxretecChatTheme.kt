/*
 * Wraps composable content in the app theme, then in Stream's ChatTheme. That ChatTheme is built
 * from the default Stream colors and typography, with selected slots overridden. Colors and text
 * styles are read inside the Theme block, so they reflect whatever Material theme it supplies.
 */
package com.ixretec.ixretec.ui.chat

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import app.compose.Theme
import app.compose.appFontFamily
import com.ixretec.ixretec.R
import io.getstream.chat.android.compose.ui.theme.ChatTheme
import io.getstream.chat.android.compose.ui.theme.StreamColors
import io.getstream.chat.android.compose.ui.theme.StreamTypography

// Chat theme inside the app theme, with colors and text styles taken from the Material theme
@Composable
fun IxretecChatTheme(content: @Composable () -> Unit) {
    Theme {

        val defaultColors = StreamColors.defaultColors()
        val materialTheme = MaterialTheme
        val accentColor = materialTheme.colors.primary
        val highlightColor = materialTheme.colors.primary
        val infoColor = materialTheme.colors.secondary
        val ownMessageColor = colorResource(R.color.chat_own_message)
        val otherMessageColor = colorResource(R.color.chat_other_message)
        // Only borders, accents, highlight and the two message backgrounds change, and the other
        // Stream colors keep their defaults. primaryAccent and highlight both take the Material
        // primary color.
        val colors = defaultColors.copy(
            borders = colorResource(R.color.chat_border),
            primaryAccent = accentColor, infoAccent = infoColor, highlight = highlightColor,
            ownMessagesBackground = ownMessageColor, otherMessagesBackground = otherMessageColor)

        val defaultTypography = StreamTypography.defaultTypography(appFontFamily)
        val headingStyle = materialTheme.typography.subtitle1
        val secondHeadingStyle = materialTheme.typography.subtitle1
        val smallStyle = materialTheme.typography.body2
        val secondSmallStyle = materialTheme.typography.body2
        // title3 and title3Bold both use subtitle1, body and bodyBold both use body2, and footnote
        // and footnoteBold both use caption.
        val typography = defaultTypography.copy(
            title3 = headingStyle, title3Bold = secondHeadingStyle, body = smallStyle,
            bodyBold = secondSmallStyle,
            footnote = materialTheme.typography.caption, footnoteBold = materialTheme.typography.caption)

        // Dark mode is fixed off here, whatever the system setting.
        ChatTheme(isInDarkMode = false, colors = colors, typography = typography) {
                content()
            }
    }
}
