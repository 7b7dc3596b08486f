package app.pager

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/**
 * A [PagerAdapter] in the form of a RecyclerView adapter: pages are made by [onCreateViewHolder],
 * filled by [onBindViewHolder] and kept by their [ViewHolder] (PhotoPagerAdapter).
 */
abstract class BasePagerAdapter<VH : BasePagerAdapter.ViewHolder> : PagerAdapter() {

    abstract fun getItemCount(): Int

    abstract fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH

    abstract fun onBindViewHolder(holder: VH, position: Int)

    override fun getCount(): Int = getItemCount()

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val holder = onCreateViewHolder(container, 0)
        onBindViewHolder(holder, position)
        container.addView(holder.itemView)
        return holder
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView((item as ViewHolder).itemView)
    }

    override fun isViewFromObject(view: View, item: Any): Boolean = (item as ViewHolder).itemView === view

    /** A page's view and the position it shows. */
    abstract class ViewHolder(val itemView: View) {
        var position: Int = -1
    }
}
