/*
 * Pager adapter that shows one PhotoView per item and fills each through the supplied ImageLoader.
 * It also lets callers ask whether a position is zoomed and reset that zoom. Every holder created
 * is remembered in holders, and bind records the holder's current position. That recorded position
 * is how isZoomedAt and resetZoomAt find the view. A position with no bound holder reads as not
 * zoomed, and resetting it does nothing.
 */
package app.photo

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.loader.ImageLoader
import app.pager.BasePagerAdapter
import app.util.PhotoViewUtils
import com.github.chrisbanes.photoview.PhotoView

class PhotoPagerAdapter<T>(
    private val context: Context,
    initialImages: List<T>,
    private val imageLoader: ImageLoader<T>,
    private val zoomingAllowed: Boolean
) : BasePagerAdapter<PhotoPagerAdapter<T>.PhotoViewHolder>() {

    private var images: List<T> = initialImages
    /**
     * Holders are only ever added here; if several share a position, the first match wins.
     */
    private val holders = mutableListOf<PhotoViewHolder>()

    override fun getItemCount(): Int {
        return images.size
    }

    fun isZoomedAt(position: Int): Boolean {
        val holder = holders.firstOrNull { it.position==position }
        return holder != null && holder.isZoomed()
    }

    override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
        val photoView = PhotoView(context)
        photoView.isEnabled = zoomingAllowed
        photoView.setOnViewDragListener(PhotoDragListener(photoView))
        val holder = PhotoViewHolder(photoView)
        holders.add(holder)
        return holder
    }

    fun resetZoomAt(position: Int) =
        holders.firstOrNull { it.position==position }?.resetZoom()

    inner class PhotoViewHolder(itemView: View) : BasePagerAdapter.ViewHolder(itemView) {
        private val photoView = itemView as PhotoView

        fun bind(position: Int) {
            // Stored before loading so that position lookups on holders find this view for the new
            // item.
            this.position = position
            imageLoader.loadImage(photoView, images[position])
        }

        fun isZoomed(): Boolean {
            // Scale 1 is the unzoomed state; anything above it counts as zoomed, e.g. a scale of
            // 1.5 returns true.
            return photoView.getScale() > 1.0f
        }

        fun resetZoom() {
            PhotoViewUtils.resetZoom(photoView, true)
        }
    }

}
