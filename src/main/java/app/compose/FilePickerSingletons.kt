/*
 * Holds two composable lambdas created once as object properties, each forwarding to a nested
 * object's Content; one draws a close icon labelled Delete, the other a SelectedFileItem.
 */
package app.compose

import android.net.Uri
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.ixretec.ixretec.R
import fileselect.SelectedFile

object FilePickerSingletons {

    val deleteIconLambda: @Composable () -> Unit = {
        DeleteIconContent.Content()
    }

    val fileNameLambda: @Composable () -> Unit = {
        FileNameContent.Content()
    }

    object DeleteIconContent {

        @Composable
        fun Content() {
            Icon(
                painter = painterResource(R.drawable.ic_close),
                contentDescription = "Delete"
            )
        }
    }

    object FileNameContent {

        @Composable
        fun Content() {
            // A fixed file with Uri.EMPTY, a long name and a JPEG mime type; onRemove does
            // nothing, so the remove action has no effect.
            SelectedFileItem(
                SelectedFile(
                    uri = Uri.EMPTY,
                    fileName = "File name that is really long",
                    mimeType = "image/jpg",
                ),
                onRemove = {}
            )
        }
    }
}
