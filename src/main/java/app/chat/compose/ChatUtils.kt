/*
 * Chat helpers for Compose and Stream chat models. A user avatar shows either a placeholder or a
 * remote image. A colour picker maps any string to one of fifteen palette entries. Extension
 * properties test a text field's cursor position and whether attachments or messages still await
 * upload.
 */
package app.chat.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.input.TextFieldValue
import app.compose.ImageThumbnail
import app.compose.PlaceholderThumbnail
import com.ixretec.ixretec.R
import com.ixretec.ixretec.util.Profile
import io.getstream.chat.android.client.extensions.uploadId
import io.getstream.chat.android.client.models.Attachment
import io.getstream.chat.android.client.models.Message
import io.getstream.chat.android.client.models.User

@Composable
fun userThumbnail(
    user: User,
    size: Profile.Size = Profile.Size.SMALL,
    onClick: (() -> Unit)? = null,
) {
    // An empty image string counts as no picture, so the placeholder is drawn from the user's
    // name. Otherwise the image URL is loaded. Type, size and click handler are the same in both
    // branches.
    if (user.image.isEmpty()) {
        PlaceholderThumbnail(
            type = Profile.ProfileThumbType.USER,
            name = user.name,
            size = size,
            onClick = onClick,
        )
    } else {
        ImageThumbnail(
            type = Profile.ProfileThumbType.USER,
            name = user.name,
            imageUrl = user.image,
            size = size,
            onClick = onClick,
        )
    }
}

/**
 * Picks a colour from the chat palette based on the hash of [inputString].
 */
@Composable
fun getColorForString(inputString: String): Color {
    val map = mutableMapOf<String, Color>()
    val colorList = listOf(
        colorResource(R.color.chat_user_color_1),
        colorResource(R.color.chat_user_color_2),
        colorResource(R.color.chat_user_color_3),
        colorResource(R.color.chat_user_color_4),
        colorResource(R.color.chat_user_color_5),
        colorResource(R.color.chat_user_color_6),
        colorResource(R.color.chat_user_color_7),
        colorResource(R.color.chat_user_color_8),
        colorResource(R.color.chat_user_color_9),
        colorResource(R.color.chat_user_color_10),
        colorResource(R.color.chat_user_color_11),
        colorResource(R.color.chat_user_color_12),
        colorResource(R.color.chat_user_color_13),
        colorResource(R.color.chat_user_color_14),
        colorResource(R.color.chat_user_color_15)
    )

    return map.getOrPut(inputString) {
        // hashCode can be negative, so the remainder runs from -14 to 14, and abs folds it into
        // 0..14. For a hash of -17, -17 % 15 is -2, which gives index 2, chat_user_color_3.
        val colorIndex = kotlin.math.abs(inputString.hashCode() % colorList.size)
        colorList[colorIndex]
    }
}

/**
 * Whether the selection of this [TextFieldValue] is a cursor placed at the end of its text.
 */
val TextFieldValue.isComplete: Boolean
    get() {
        // True only for a collapsed selection at the very end: for text "abc", a selection of 3..3
        // gives true and 1..3 gives false; empty text with the cursor at 0 is also true.
        val length = text.length
        return length == selection.start && length == selection.end
    }

/**
 * Whether this attachment has an upload that is idle or still in progress.
 */
val Attachment.isPendingUpload get() = (uploadState is Attachment.UploadState.InProgress || uploadState is Attachment.UploadState.Idle) && upload != null && uploadId != null

/**
 * Whether this message has any attachment that is still pending upload.
 */
val Message.hasPendingAttachments get() = attachments.any { it.isPendingUpload }
