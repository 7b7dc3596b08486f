/*
 * Snaps a RecyclerView so that the child whose start lies nearest the start edge lines up with
 * that edge. findSnapView chooses the child, checking the vertical axis first, and
 * calculateDistanceToFinalSnap returns how far to scroll on each scrollable axis. Orientation
 * helpers are created on first use and then reused for later calls.
 */
package app.ui

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.OrientationHelper

/**
 * Snaps children to the start edge of the RecyclerView.
 */
open class SnapToEdgeHelper : LinearSnapHelper() {

    private var verticalHelper: OrientationHelper? = null
    private var horizontalHelper: OrientationHelper? = null

    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray? {
        val out = IntArray(2) { 0 }
        if (layoutManager.canScrollHorizontally()) {
            // A child whose decorated start is 40 with a start padding of 16 gives a scroll of 24;
            // negative values scroll backwards.
            out[0] = distanceToCenter(targetView, getHorizontalHelper(layoutManager))
        } else {
            out[0] = 0
        }
        if (layoutManager.canScrollVertically()) {
            out[1] = distanceToCenter(targetView, getVerticalHelper(layoutManager))
        } else {
            out[1] = 0
        }
        return out
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        return when {
            // Vertical is checked first, so a manager that scrolls both ways chooses its snap view
            // only with the vertical helper.
            layoutManager.canScrollVertically() -> {
                findCenterView(layoutManager, getVerticalHelper(layoutManager))
            }
            layoutManager.canScrollHorizontally() -> {
                findCenterView(layoutManager, getHorizontalHelper(layoutManager))
            }
            else -> {
                null
            }
        }
    }

    protected fun getHorizontalHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper {
        // Created once from the first layout manager passed in and kept for later calls.
        if (horizontalHelper == null) horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager)
        return requireNotNull(horizontalHelper)
    }

    protected fun getVerticalHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper {
        if (verticalHelper == null) verticalHelper = OrientationHelper.createVerticalHelper(layoutManager)
        return requireNotNull(verticalHelper)
    }

    protected fun distanceToCenter(targetView: View, helper: OrientationHelper): Int {
        return helper.getDecoratedStart(targetView) - helper.startAfterPadding
    }

    protected fun findCenterView(layoutManager: RecyclerView.LayoutManager, helper: OrientationHelper): View? {
        val childCount = layoutManager.childCount
        if (childCount == 0) {
            return null
        }
        // Once the last item is fully visible no view is returned, so no snap is made at the end
        // of the list.
        if (layoutManager is LinearLayoutManager && layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.itemCount - 1) {
            return null
        }

        // The reference position is helper.startAfterPadding only when clipToPadding holds; otherwise it is 0.
        val reference = if (layoutManager.clipToPadding) helper.startAfterPadding else 0
        var distance = Int.MAX_VALUE
        var closestChild: View? = null
        // Keeps the child with the smallest absolute start distance; when distances are equal the
        // earlier child wins because the test is strict.
        for (i in 0 until childCount) {
            val child = layoutManager.getChildAt(i)
            val newDistance = Math.abs(helper.getDecoratedStart(child) - reference)
            if (newDistance < distance) {
                distance = newDistance
                closestChild = child
            }
        }
        return closestChild
    }
}
