package com.ixretec.ixretec.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import androidx.coordinatorlayout.widget.CoordinatorLayout

/**
 * A behavior that hides the button while nested content scrolls down
 * and shows it again when the content scrolls up.
 */
class FabScrollingBehavior(context: Context,
                           attrs: AttributeSet) : CoordinatorLayout.Behavior<Button>() {

    /**
     * Only consumed vertical scroll decides; a dyConsumed of 0 (for example when the content is
     * already at its end) leaves the visibility unchanged.
     */
    override fun onNestedScroll(coordinatorLayout: CoordinatorLayout, child: Button,
                                target: View, dxConsumed: Int, dyConsumed: Int,
                                dxUnconsumed: Int, dyUnconsumed: Int, type: Int,
                                consumed: IntArray) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed,
            dxUnconsumed, dyUnconsumed, type, consumed)
        if (dyConsumed > 0) {
            // User scrolled down -> hide the FAB
            child.setVisibility(View.INVISIBLE)
        } else if (dyConsumed < 0) {
            // User scrolled up -> show the FAB
            child.setVisibility(View.VISIBLE)
        }
    }

    /**
     * Accepting every axis and type means horizontal scrolls also reach onNestedScroll, where they
     * have no effect because dyConsumed is 0.
     */
    override fun onStartNestedScroll(coordinatorLayout: CoordinatorLayout,
                                     child: Button,
                                     directTargetChild: View,
                                     target: View,
                                     axes: Int,
                                     type: Int): Boolean {
        // React to every nested scroll
        return true
    }
}
