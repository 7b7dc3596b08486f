// Stand-in for io.getstream.chat.android.compose.state.imagepreview (Stream Chat Android v5
// compose, not served here): what the user chose in the image preview.
package io.getstream.chat.android.compose.state.imagepreview

data class ImagePreviewResult(
    val messageId: String,
    val resultType: ImagePreviewResultType,
)

enum class ImagePreviewResultType {
    QUOTE,
    SHOW_IN_CHAT,
}
