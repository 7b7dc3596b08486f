package lanrevan

import android.graphics.Point
import android.view.ScrollCaptureTarget
import android.view.View
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.toAndroidRect
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.semantics.SemanticsOwner
import androidx.compose.ui.unit.roundToIntRect
import java.util.function.Consumer
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/**
 * Tracks whether a scroll capture session is running, using the start and stop callbacks from
 * SemanticsLanreVanCallback.
 */
class LanreVanController : SemanticsLanreVanCallback.LanreVanListener
{
    // Compose state, so anything reading isCapturing during composition recomposes when a capture
    // starts or stops.
    private val capturing = mutableStateOf(false)

    private fun setCapturing(value: Boolean)
    {
        capturing.value = value
    }

    override fun onCaptureStart()
    {
        setCapturing(true)
    }

    override fun onCaptureStop()
    {
        setCapturing(false)
    }

    val isCapturing: Boolean
        get() = capturing.value


    /**
     * Searches the semantics tree for vertically scrollable nodes and offers the
     * deepest one to the system as a scroll capture target.
     */
    fun startLanreVan(
        composeView: View,
        semanticsOwner: SemanticsOwner,
        coroutineContext: CoroutineContext,
        targets: Consumer<ScrollCaptureTarget>
    ) {
        val candidates = mutableListOf<LanreVanCandidate>()

        collectCandidates(semanticsOwner.rootSemanticsNode, depth = 0) { candidate ->
            candidates.add(candidate)
        }

        // Sort ascending by depth, then by the top of the viewport bounds;
        // the last candidate is the one that gets used.
        candidates.sortWith(compareBy({ it.depth }, { it.viewportBoundsInWindow.top }))

        // With no scrollable candidate, no target is offered. Otherwise the deepest node wins, and
        // among equal depths the one whose viewport top is lowest in the window.
        candidates.lastOrNull()?.let { topCandidate ->

            val semanticsListener = SemanticsLanreVanCallback(
                topCandidate.node,
                topCandidate.viewportBoundsInWindow,
                CoroutineScope(coroutineContext),
                this
            )

            // The visible rect is in root coordinates, which are composeView's own coordinates.
            // The position in the window is the viewport's top-left.
            val localVisibleRect = topCandidate.coordinates.boundsInRoot()
            val windowOffset = topCandidate.viewportBoundsInWindow.topLeft

            targets.accept(
                ScrollCaptureTarget(
                    composeView,
                    localVisibleRect.roundToIntRect().toAndroidRect(),
                    Point(windowOffset.x, windowOffset.y),
                    semanticsListener,
                ).apply {
                    // scrollBounds uses the same window-space viewport rect that the callback was
                    // built with.
                    scrollBounds = topCandidate.viewportBoundsInWindow.toAndroidRect()
                }
            )
        }
    }
}
