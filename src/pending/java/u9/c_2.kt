@file:JvmName("c_2")

package u9

import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IItem

fun <Item : IItem<out RecyclerView.ViewHolder>> FastAdapter<Item>.a(): a_2<Item> {
  // touches the companion object so that it gets loaded
  a_2.toString()
  // The !! throws if getExtension returns null for this adapter.
  return getExtension(a_2::class.java)!!
}
