package imageloader

import android.content.Context
import coil.ImageLoader
import coil.ImageLoaderFactory

/**
 * Common code managing the lifecycle of an [ImageLoader].
 *
 * Call [setFactory] to set an [ImageLoaderFactory], then call [get] anywhere
 * to get a single instance of [ImageLoader] to use.
 * Without a factory, [DefaultImageLoaderFactory] is used.
 */
object ImageLoaderHolder {
    private var cachedImageLoader: ImageLoader? = null
    private var factory: ImageLoaderFactory? = null

    /**
     * Synchronized so concurrent first calls build a single loader. get checks the cache before
     * taking the lock.
     */
    @Synchronized
    private fun imageLoaderFor(context: Context): ImageLoader {
        // The image loader computed since the last time the factory was set, if any.
        cachedImageLoader?.let { return it }

        // The factory supplied in `setFactory`, or if none was created, the default one.
        val factory = factory ?: createFactory(context)

        // Cached until setFactory clears it, so every later get returns this same loader.
        return factory.newImageLoader().apply {
            cachedImageLoader = this
        }
    }

    private fun createFactory(context: Context): ImageLoaderFactory {
        // The default factory is kept, so later rebuilds reuse it until setFactory replaces it.
        return DefaultImageLoaderFactory(context).also { factory = it }
    }

    /**
     * Return a singleton [ImageLoader] instance from [ImageLoaderFactory] that was set in [setFactory].
     * Setting the factory more than once without reinitialising the app, may create multiple
     * instances of [ImageLoader] in memory.
     *
     * If no factory was set when called, it will use [DefaultImageLoaderFactory].
     */
    fun get(context: Context): ImageLoader =
        cachedImageLoader ?: imageLoaderFor(context)

    /**
     * Set the factory for `coil.ImageLoader`, to use when a client calls [get].
     * Calling this will clear the cached instance of [ImageLoader], if any.
     */
    @Synchronized
    fun setFactory(factory: ImageLoaderFactory) {
        this.factory = factory
        // Clearing the cache makes the next get build a loader from the new factory. The previous
        // loader is only dereferenced here.
        this.cachedImageLoader = null
    }
}
