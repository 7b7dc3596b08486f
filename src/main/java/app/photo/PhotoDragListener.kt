/*
 * Drag callback for a PhotoView that allows the parent to intercept edge drags only while the view
 * sits at scale 1, checked again on every drag.
 */
package app.photo

import com.github.chrisbanes.photoview.OnViewDragListener
import com.github.chrisbanes.photoview.PhotoView

internal class PhotoDragListener(private val view: PhotoView) : OnViewDragListener {
    override fun onDrag(dx: Float, dy: Float) {
        view.setAllowParentInterceptOnEdge(view.scale == 1f)
    }
}
