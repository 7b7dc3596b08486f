// Stand-in for io.getstream.chat.android.compose.ui.theme.StreamColors (Stream Chat Android v5
// compose, not served here): the colours the chat components draw with.
package io.getstream.chat.android.compose.ui.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
data class StreamColors(
    val textHigh: Color,
    val textLow: Color,
    val disabled: Color,
    val borders: Color,
    val inputBackground: Color,
    val appBackground: Color,
    val barsBackground: Color,
    val primaryAccent: Color,
    val errorAccent: Color,
    val infoAccent: Color,
    val highlight: Color,
    val ownMessagesBackground: Color,
    val otherMessagesBackground: Color,
) {
    /**
     * Only the light palette exists here, while the library's companion also offers
     * defaultDarkColors.
     */
    companion object {
        fun defaultColors(): StreamColors = StreamColors(
            textHigh = Color(0xFF000000),
            textLow = Color(0xFF7A7A7A),
            disabled = Color(0xFFB4B4B4),
            borders = Color(0xFFDBDBDB),
            inputBackground = Color(0xFFFFFFFF),
            appBackground = Color(0xFFF7F7F8),
            barsBackground = Color(0xFFFFFFFF),
            primaryAccent = Color(0xFF005FFF),
            errorAccent = Color(0xFFFF3742),
            infoAccent = Color(0xFF20E070),
            highlight = Color(0xFFFBF4DD),
            ownMessagesBackground = Color(0xFFE9EAED),
            otherMessagesBackground = Color(0xFFFFFFFF),
        )
    }
}
