package u9

import com.mikepenz.fastadapter.expandable.ExpandableExtension
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IItem

fun <Item : IItem<out RecyclerView.ViewHolder>> FastAdapter<Item>.getExpandableExtension(): ExpandableExtension<Item> {
  // touches the companion object so that it gets loaded
  ExpandableExtension.toString()
  // The !! throws if getExtension returns null for this adapter.
  return getExtension(ExpandableExtension::class.java)!!
}
