// Stand-in for io.getstream.chat.android.compose.ui.components.composer.CoolDownIndicator (Stream
// Chat Android v5 compose, not served here): the seconds left before the next message may be sent.
package io.getstream.chat.android.compose.ui.components.composer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import io.getstream.chat.android.compose.ui.theme.ChatTheme

@Composable
fun CoolDownIndicator(coolDownTime: Int, modifier: Modifier = Modifier) {
    Box(
        modifier = modifier.padding(12.dp).size(24.dp).background(ChatTheme.colors.disabled, CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        Text(text = coolDownTime.toString(), color = Color.White, style = ChatTheme.typography.bodyBold)
    }
}
