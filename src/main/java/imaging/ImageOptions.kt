package imaging

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

/**
 * The Glide options the app's image rows and pages share.
 */
object ImageOptions {

    /** Keeps both the downloaded image and its resized versions in the disk cache. */
    fun defaultOptions(): RequestOptions = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
}
