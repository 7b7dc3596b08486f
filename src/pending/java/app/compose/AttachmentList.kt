package app.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ixretec.ixretec.api.model.File

/**
 * The files of a message as a list of names; a tap hands the file to fileListener. buttons is
 * shown below the list.
 */
@Composable
fun attachmentList(
    fileObjects: List<File>,
    fileListener: (File) -> Unit,
    buttons: @Composable () -> Unit = {}
) {
    Column(Modifier.fillMaxWidth()) {
        for (file in fileObjects) {
            Text(
                file.name ?: "",
                Modifier
                    .fillMaxWidth()
                    .clickable { fileListener(file) }
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                style = appTypography.body1
            )
        }
        buttons()
    }
}
