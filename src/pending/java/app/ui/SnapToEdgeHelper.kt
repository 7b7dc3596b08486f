package app.ui

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.p_2
import androidx.recyclerview.widget.u_2

/**
 * Snaps children to the start edge of the RecyclerView.
 */
open class SnapToEdgeHelper : p_2() {

    /**
     * These are cached after first use, so they stay tied to the first layout manager passed in.
     */
    private var verticalHelper: u_2? = null
    private var horizontalHelper: u_2? = null

    /**
     * Entry 0 uses the horizontal helper and entry 1 the vertical one; each stays 0 unless its
     * check passes.
     */
    override fun c(layoutManager: RecyclerView.p_2, targetView: View): IntArray? {
        val out = IntArray(2) { 0 }
        if (layoutManager.k()) {
            out[0] = distanceToCenter(targetView, getHorizontalHelper(layoutManager))
        } else {
            out[0] = 0
        }
        if (layoutManager.l()) {
            out[1] = distanceToCenter(targetView, getVerticalHelper(layoutManager))
        } else {
            out[1] = 0
        }
        return out
    }

    override fun h(layoutManager: RecyclerView.p_2): View? {
        // When both checks pass, the vertical helper wins.
        return when {
            layoutManager.l() -> {
                findCenterView(layoutManager, getVerticalHelper(layoutManager))
            }
            layoutManager.k() -> {
                findCenterView(layoutManager, getHorizontalHelper(layoutManager))
            }
            else -> {
                null
            }
        }
    }

    protected fun getHorizontalHelper(layoutManager: RecyclerView.p_2): u_2 {
        if (horizontalHelper == null) horizontalHelper = u_2.a(layoutManager)
        return requireNotNull(horizontalHelper)
    }

    protected fun getVerticalHelper(layoutManager: RecyclerView.p_2): u_2 {
        if (verticalHelper == null) verticalHelper = u_2.c(layoutManager)
        return requireNotNull(verticalHelper)
    }

    protected fun distanceToCenter(targetView: View, helper: u_2): Int {
        return helper.g(targetView) - helper.m()
    }

    protected fun findCenterView(layoutManager: RecyclerView.p_2, helper: u_2): View? {
        val childCount = layoutManager.J()
        // With no children there is nothing to snap to.
        if (childCount == 0) {
            return null
        }
        if (layoutManager is LinearLayoutManager && layoutManager.Z1() == layoutManager.Y() - 1) {
            return null
        }

        // The reference position is helper.m() only when M() holds; otherwise it is 0.
        val rect = if (layoutManager.M()) helper.m() else 0
        // Starting at Int.MAX_VALUE guarantees the first child is taken, and the strict comparison
        // keeps the earlier child on ties.
        var distance = Int.MAX_VALUE
        var closestChild: View? = null
        for (i in 0 until childCount) {
            val child = layoutManager.I(i)
            val newDistance = Math.abs(helper.g(child) - rect)
            if (newDistance < distance) {
                distance = newDistance
                closestChild = child
            }
        }
        return closestChild
    }
}
