package app.util

import com.github.chrisbanes.photoview.PhotoView

object PhotoViewUtils {
    /** Zooms [photoView] back to its unzoomed scale (1). */
    fun resetZoom(photoView: PhotoView, animate: Boolean) {
        photoView.setScale(1f, animate)
    }
}
