package app.imageloading

/**
 * Composition local that provides the image loader used by [rememberAsyncImagePainter].
 */
val defaultImageLoader = ImageLoaderProvidableCompositionLocal()
