package app.thumbnail

/**
 * Told whether an image finished loading into its view or failed to.
 */
interface ImageLoadCallback {
    fun onImageLoaded()

    fun onImageLoadFailed()
}
