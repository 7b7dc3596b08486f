/*
 * Draws a vertical list of attachment rows from server File models. Each row's icon and tint come
 * from FileAdapter.iconForMimeType. The caller decides what a tap does and what goes below the
 * rows; the composable itself holds no state.
 */
package app.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.adapter.FileAdapter
import com.ixretec.ixretec.api.model.File

/**
 * The files attached to a message, one row each with the icon of its type and its name; a tap on
 * a row hands its file to [fileListener]. [buttons] follow the rows.
 */
@Composable
fun attachmentList(
    fileObjects: List<File>,
    fileListener: (File) -> Unit,
    buttons: @Composable () -> Unit = {},
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // There is one row per file, in list order. An empty list shows only the buttons.
        fileObjects.forEach { file ->
            val icon = FileAdapter.iconForMimeType(file.mimeType)
            // Padding comes after clickable, so the touch area includes the 8dp vertical padding.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { fileListener(file) }
                    .padding(vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The drawable and its tint both come from the MIME lookup, and the tint colours
                // the whole icon. The icon has no content description, so accessibility services
                // read only the file name beside it.
                Icon(
                    painterResource(icon.iconRes),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = colorResource(icon.colorRes),
                )
                // A null name shows as empty text. Long names stay on one line and end in an
                // ellipsis.
                Text(
                    file.name.orEmpty(),
                    modifier = Modifier.padding(start = 8.dp),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.body2,
                )
            }
        }
        // The buttons sit in the same column below the last row and default to nothing.
        buttons()
    }
}
