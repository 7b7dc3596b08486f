package app.imageloading

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImagePainter.State

/**
 * Return an [AsyncImagePainter] that loads [model] with the image loader held by [defaultImageLoader].
 *
 * @param model Either an [coil.request.ImageRequest] or the data to load.
 * @param transform Applied to a new [State] before the painter uses it.
 * @param onState Called when the state of this painter changes.
 * @param contentScale Scaling used for the image.
 * @param filterQuality Sampling algorithm used when the bitmap is scaled and drawn.
 */
@Composable
fun rememberAsyncImagePainter(
    model: Any?,
    transform: (State) -> State = AsyncImagePainter.DefaultTransform,
    onState: ((State) -> Unit)? = null,
    contentScale: ContentScale = ContentScale.Fit,
    filterQuality: FilterQuality = DrawScope.DefaultFilterQuality
): AsyncImagePainter {
    // Reading current here picks up the loader from the nearest provider of defaultImageLoader, so
    // a subtree can swap loaders; the overload below does the actual work.
    val imageLoader = defaultImageLoader.current
    return rememberAsyncImagePainter(model, imageLoader, transform, onState, contentScale, filterQuality)
}
