/*
 * Provides composables for the message list screen: a back chevron icon and a full-width warning
 * notice. The notice lambda wraps NoticeView in a Box and passes titleComposable, a caption-styled
 * localised string, as the notice's content.
 */
package app.chat.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.AppTheme
import app.compose.NoticeView
import com.ixretec.ixretec.R
import com.ixretec.ixretec.view.NoticeView.NoticeColor

/**
 * The notice lambda reads titleComposable only when it runs, so the order of these vals does not
 * affect it.
 */
object MessageListScreenSingletons {

    /**
     * Back icon of the message list screen.
     */
    internal val backComposable: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.chevron_left),
            contentDescription = "back",
        )
    }

    /**
     * Text shown inside the warning notice.
     */
    internal val titleComposable: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.notice_text),
            style = MaterialTheme.typography.caption
        )
    }

    /**
     * Full-width warning notice on the theme background.
     */
    internal val noticeComposable: @Composable () -> Unit = {
        val contentColor = AppTheme.colors.background
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(contentColor)
                .padding(16.dp),
        ) {
            // In the Box's modifier chain the theme background comes before the 16 dp padding, so
            // that margin around the notice is filled with the background colour rather than left
            // uncoloured.
            NoticeView(
                color = NoticeColor.WARNING,
                content = titleComposable
            )
        }
    }
}
