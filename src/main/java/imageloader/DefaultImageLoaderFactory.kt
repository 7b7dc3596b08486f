package imageloader

import android.content.Context
import android.os.Build
import coil.ImageLoader
import coil.ImageLoaderFactory
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.decode.SvgDecoder
import coil.disk.DiskCache
import coil.memory.MemoryCache
import okhttp3.Dispatcher
import okhttp3.OkHttpClient

/**
 * Default setup for the [ImageLoader].
 *
 * The [builder] parameter allows consumers to add additional configuration to the
 * builder before building the [ImageLoader].
 */
class DefaultImageLoaderFactory(
    private val context: Context,
    private val builder: ImageLoader.Builder.() -> Unit = {},
) : ImageLoaderFactory {

    override fun newImageLoader(): ImageLoader {
        val builder = ImageLoader.Builder(context)
            .memoryCache {
                MemoryCache.Builder(context)
                    .maxSizePercent(0.25) // 25% of the available memory
                    .build()
            }
            .crossfade(false)
            .allowHardware(true)
            .okHttpClient(CacheControlClientFactory)
            .diskCache {
                // The cache lives under the app cache directory, which the system may clear when
                // storage runs low.
                DiskCache.Builder()
                    .directory(context.cacheDir.resolve("image_cache"))
                    .maxSizePercent(0.02) // 2%
                    .build()
            }.components {
                // From API 28, ImageDecoder handles animated formats. Earlier versions fall back
                // to GifDecoder, which covers GIFs only.
                if (Build.VERSION.SDK_INT >= 28) {
                    add(ImageDecoderDecoder.Factory(true))
                } else {
                    add(GifDecoder.Factory(true))
                }
                add(SvgDecoder.Factory())
            }
        // Applied after the defaults above, so consumer configuration overrides any of them.
        builder.apply(this.builder)
        return builder.build()
    }

    /**
     * A lambda that provides the [OkHttpClient] which adds the cache control header to the
     * response.
     */
    private object CacheControlClientFactory : () -> OkHttpClient {
        private const val CACHE_CONTROL_HEADER = "Cache-Control"

        override fun invoke(): OkHttpClient {
            // Allow as many requests per host as in total.
            val dispatcher = Dispatcher().apply {
                // OkHttp defaults to 5 requests per host out of 64 in total. Raising the per-host
                // limit lets images from a single host load in parallel.
                maxRequestsPerHost = maxRequests
            }
            // As a network interceptor, this overwrites Cache-Control on every network response.
            // Images then count as fresh for 3600 seconds whatever the server sent. Responses
            // served from cache skip it.
            return OkHttpClient.Builder()
                .dispatcher(dispatcher)
                .addNetworkInterceptor { chain ->
                    chain.proceed(chain.request())
                        .newBuilder()
                        .header(CACHE_CONTROL_HEADER, "max-age=3600,public")
                        .build()
                }.build()
        }
    }
}
