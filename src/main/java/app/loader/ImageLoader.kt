package app.loader

import android.widget.ImageView

/** Loads an image of type [T] into an [ImageView] (PhotoPagerAdapter's pages). */
fun interface ImageLoader<T> {
    fun loadImage(imageView: ImageView, image: T)
}
