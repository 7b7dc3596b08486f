// Stand-in for io.getstream.chat.android.compose.ui.theme.StreamTypography (Stream Chat Android v5
// compose, not served here): the text styles of the chat components.
package io.getstream.chat.android.compose.ui.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

@Immutable
data class StreamTypography(
    val title3: TextStyle,
    val title3Bold: TextStyle,
    val body: TextStyle,
    val bodyBold: TextStyle,
    val footnote: TextStyle,
    val footnoteBold: TextStyle,
) {
    companion object {
        fun defaultTypography(fontFamily: FontFamily? = null): StreamTypography = StreamTypography(
            title3 = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.W400, fontFamily = fontFamily),
            title3Bold = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.W500, fontFamily = fontFamily),
            body = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.W400, fontFamily = fontFamily),
            bodyBold = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.W500, fontFamily = fontFamily),
            footnote = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.W400, fontFamily = fontFamily),
            footnoteBold = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.W500, fontFamily = fontFamily),
        )
    }
}
