// Stand-in for com.github.chrisbanes.photoview.OnViewDragListener (PhotoView 2.x, not served here).
package com.github.chrisbanes.photoview

fun interface OnViewDragListener {
    fun onDrag(dx: Float, dy: Float)
}
