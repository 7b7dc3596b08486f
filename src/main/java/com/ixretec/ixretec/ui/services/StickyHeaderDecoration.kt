package com.ixretec.ixretec.ui.services

import android.graphics.Canvas
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.lang.ref.WeakReference

/**
 * Produces the effect of adding sticky headers to a `RecyclerView`.
 */
class StickyHeaderDecoration(
    recyclerView: RecyclerView,
    private val listener: HeaderAdapter
) : RecyclerView.ItemDecoration() {
    /**
     * Height of the most recently measured sticky header. It starts at 0, so no touch is
     * intercepted before the first header is drawn.
     */
    private var lastHeaderHeight = 0
    init {
        recyclerView.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                // Touches at or above the header's bottom edge are intercepted, and onTouchEvent
                // ignores them. Taps on the header area therefore never reach the row drawn
                // underneath it.
                return lastHeaderHeight >= e.y
            }
            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) { }
            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) { }
        })
    }

    /**
     * Draws the header at the top of the list. save/restore keeps the canvas state unchanged for
     * any later drawing.
     */
    private fun drawHeader(c: Canvas, header: View) {
        c.save()
        c.translate(0F, 0f)
        header.draw(c)
        c.restore()
    }

    /**
     * The header view is never attached to the RecyclerView, so it must be measured and laid out
     * here before it can be drawn. Its width comes from the list width minus horizontal padding.
     * Its height is UNSPECIFIED, so the header takes its natural height.
     */
    private fun measureHeader(
        recyclerView: ViewGroup,
        headerView: View
    ) {
        val widthSpec = View.MeasureSpec.makeMeasureSpec(recyclerView.width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(recyclerView.height, View.MeasureSpec.UNSPECIFIED)
        headerView.measure(
            ViewGroup.getChildMeasureSpec(
                widthSpec,
                recyclerView.paddingLeft + recyclerView.paddingRight,
                headerView.layoutParams.width
            ),
            ViewGroup.getChildMeasureSpec(
                heightSpec,
                recyclerView.paddingTop + recyclerView.paddingBottom,
                headerView.layoutParams.height
            )
        )
        lastHeaderHeight = headerView.measuredHeight
        // Laying the header out at y = 0 makes its bottom equal to its measured height, which
        // onDrawOver uses as the contact point.
        headerView.layout(0, 0, headerView.measuredWidth, lastHeaderHeight)
    }

    /**
     * Returns the first child whose span from top (inclusive) to bottom (exclusive) contains
     * contactPoint. Returns null if there are no children or none covers that y.
     */
    private fun findChildAtContactPoint(recyclerView: ViewGroup, contactPoint: Int): View? {
        var retVal: View? = null
        val childCount = recyclerView.childCount
        for (i in 0 until childCount) {
            val child = recyclerView.getChildAt(i)!!
            if (child.bottom > contactPoint) {
                if (child.top <= contactPoint) {
                    retVal = child
                    break
                }
            }
        }
        return retVal
    }

    /**
     * Keyed by header position. Weak references let unused header views be collected; a collected
     * view is simply recreated on the next lookup.
     */
    private val headerCache = HashMap<Int, WeakReference<View?>>()
    private fun getHeaderView(itemPosition: Int, parent: RecyclerView): View? {
        val headerPosition = listener.getHeaderPosition(itemPosition)
        if (headerPosition == RecyclerView.NO_POSITION) return null
        val layoutId = listener.getHeaderLayoutId(headerPosition)
        var header = headerCache[headerPosition]?.get()
        val holder: ServiceAdapter.HeaderViewHolder
        if (header == null) {
            holder = listener.createHeaderViewHolder(layoutId, parent)
            header = holder.itemView
            headerCache[headerPosition] = WeakReference<View?>(header)
        } else {
            // Relies on HeaderViewHolder storing itself in its root view's tag. Any other holder
            // type makes this cast fail.
            holder = header.tag as ServiceAdapter.HeaderViewHolder
        }
        // The header is rebound on every call, including for cached views, so it always shows the
        // data currently at headerPosition.
        listener.bindHeaderViewHolder(holder, headerPosition)
        return header
    }

    private fun drawPushedHeader(
        c: Canvas,
        currentHeader: View,
        nextHeader: View
    ) {
        c.save()
        // Moves the current header up so its bottom meets the top of the next header. For example,
        // a height of 48 and a next-header top of 30 gives a shift of -18, hiding 18px above the
        // list.
        c.translate(0F, nextHeader.top.toFloat() - currentHeader.height)
        currentHeader.draw(c)
        c.restore()
    }

    /**
     * Runs after the children are drawn, so the header covers the top rows. Each missing piece (no
     * children, no position, no header, no contact child) skips drawing for this frame.
     */
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val topChild = parent.getChildAt(0) ?: return
        val topChildPosition = parent.getChildAdapterPosition(topChild)
        if (topChildPosition == RecyclerView.NO_POSITION) return
        val currentHeader = getHeaderView(topChildPosition, parent) ?: return
        measureHeader(parent, currentHeader)
        val childInContact = findChildAtContactPoint(parent, currentHeader.bottom) ?: return
        val childFromContactPosition = parent.getChildAdapterPosition(childInContact)
        // A header sitting under the sticky header's bottom edge pushes it up. Otherwise the
        // sticky header is drawn pinned at the top.
        return if (listener.isHeader(childFromContactPosition)) {
            drawPushedHeader(c, currentHeader, childInContact)
        } else {
            drawHeader(c, currentHeader)
        }
    }

    /**
     * A [RecyclerView.Adapter] which implements this interface instructs additional steps to
     * be taken by the [StickyHeaderDecoration] that it adds to its [RecyclerView].
     */
    interface HeaderAdapter {
        /**
         * Indicates if the item at position at position [itemPosition] is a header item
         *
         * @param itemPosition the position of the item to be checked.
         * @return true if the item at the given position is a header, false if it's not.
         */
        fun isHeader(itemPosition: Int): Boolean

        /**
         * Returns whatever value distinguishes a certain row from other different rows.
         * This method assumes each row belongs to the same group as the row above it
         * unless this method returns a different value.
         *
         * @param itemPosition the position of the item within adapter's data set.
         * @return a value that identifies the group the item belongs to.
         */
        fun getHeaderPosition(itemPosition: Int): Int

        /**
         * Returns a the layout resource id of the header belonging to the group given by headerPosition.
         *
         * @param headerPosition position of the header item within adapter's data set.
         * @return the layout resource id of the header item to display.
         */
        fun getHeaderLayoutId(headerPosition: Int): Int

        /**
         * Returns a new [HeaderViewHolder] of the given `layoutId` belonging to the given `parent`.
         *
         * @param parent   the [ViewGroup] this view holder's view will be added to.
         * @param layoutId the view type of the new View.
         * @return a new [HeaderViewHolder] holding a [View] of the given view type.
         */
        fun createHeaderViewHolder(layoutId: Int, parent: ViewGroup): ServiceAdapter.HeaderViewHolder

        /**
         * Updates the header view to reflect the header data for the given `headerPosition`.
         * At this point you may adjust content to reflect the group at the given position or do
         * other adjustments to the view.
         *
         * @param header         header view holder created by [createHeaderViewHolder].
         * @param headerPosition position of the header item within adapter's data set.
         */
        fun bindHeaderViewHolder(header: ServiceAdapter.HeaderViewHolder, headerPosition: Int)
    }
}
