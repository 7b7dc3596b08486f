/*
 * Helpers for the Compose image painter: float clamping to Constraints, Size rounding, mapping
 * ContentScale to Coil's Scale, and wrapping a model in an ImageRequest. Two builders turn
 * optional per-state callbacks and painters into a state listener and a state transform. Each
 * builder falls back, to null or to DefaultTransform, when all of its arguments are null, and
 * otherwise leaves any state without a matching callback or painter unchanged.
 */
package app.imageloading

import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import coil.compose.AsyncImagePainter.State
import coil.request.ImageRequest
import coil.request.NullRequestDataException
import coil.size.Scale
import kotlin.math.roundToInt

/**
 * A single shared instance, so getZeroConstraints never allocates.
 */
private val zeroConstraints = Constraints.fixed(0, 0)

/** Constrain [height] to the range [Constraints.minHeight] - [Constraints.maxHeight]. */
internal inline fun Constraints.constrainHeight(height: Float): Float {
    // For example, 500f with minHeight 0 and maxHeight 300 gives 300f.
    return height.coerceIn(minHeight.toFloat(), maxHeight.toFloat())
}

/** Constrain [width] to the range [Constraints.minWidth] - [Constraints.maxWidth]. */
internal inline fun Constraints.constrainWidth(width: Float): Float {
    return width.coerceIn(minWidth.toFloat(), maxWidth.toFloat())
}

/** Return a [Constraints] equivalent to [Constraints.fixed] with width/height of 0. */
internal fun getZeroConstraints() = zeroConstraints

/**
 * Each side is rounded separately with ties going up, so 10.5 by 3.4 becomes 11 by 3.
 */
internal fun Size.roundToIntSize() = IntSize(width.roundToInt(), height.roundToInt())

/** Convert a [ContentScale] to a [Scale]. */
internal fun ContentScale.toScale(): Scale {
    // Only Fit and Inside map to FIT; Crop, FillBounds, FillWidth, FillHeight and None all become
    // FILL.
    return if (this == ContentScale.Fit || this == ContentScale.Inside) Scale.FIT else Scale.FILL
}

/** Return [model] as-is if it's an [ImageRequest] or build a new [ImageRequest] using [LocalContext]. */
@Composable
internal fun requestOf(model: Any?): ImageRequest {
    // This reads LocalContext.current, which is why the function must run inside composition.
    return if (model is ImageRequest) model else ImageRequest.Builder(LocalContext.current).data(model).build()
}

/** Create a [State] listener for [rememberAsyncImagePainter] */
internal fun createStateListener(
    onSuccess: ((State.Success) -> Unit)?,
    onLoading: ((State.Loading) -> Unit)?,
    onError: ((State.Error) -> Unit)?
) : ((State) -> Unit)? {
    return when {
        // Otherwise each Success, Loading or Error state goes to its own callback if one was
        // given; any other state is ignored.
        onSuccess == null && onLoading == null && onError == null -> null
        else -> { { state ->
            when(state) {
                is State.Success -> onSuccess?.invoke(state)
                is State.Loading -> onLoading?.invoke(state)
                is State.Error -> onError?.invoke(state)
                else -> {}
            }
        }}
    }
}

/** Create a [State] transform for [rememberAsyncImagePainter] */
internal fun createTransformation(
    successTransformation: Painter?,
    errorTransformation: Painter?,
    nullRequestDataTransformation: Painter?
) : (State) -> State {
    return when {
        // Error states are split by cause: a NullRequestDataException gets the null-data painter,
        // and any other error gets the error painter.
        successTransformation == null && errorTransformation == null && nullRequestDataTransformation == null -> AsyncImagePainter.DefaultTransform
        else -> { state ->
            when (state) {
                is State.Success -> successTransformation?.let(state::transform) ?: state
                is State.Error -> if (state.result.throwable is NullRequestDataException) {
                    nullRequestDataTransformation?.let { state.copy(it) } ?: state
                } else {
                    errorTransformation?.let { state.copy(it) } ?: state
                }
                else -> state
            }
        }
    }
}
