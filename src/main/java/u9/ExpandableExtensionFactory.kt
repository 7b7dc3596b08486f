/*
 * Lets FastAdapter's extension mechanism build an ExpandableExtension for an adapter on demand,
 * keyed by the class object below.
 */
package u9

import com.mikepenz.fastadapter.expandable.ExpandableExtension
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.extensions.ExtensionFactory

class ExpandableExtensionFactory : ExtensionFactory<ExpandableExtension<*>> {
  override val clazz: Class<ExpandableExtension<*>> = ExpandableExtension::class.java

  /**
   * Builds a new extension bound to the given adapter on each call.
   */
  override fun create(fastAdapter: FastAdapter<out IItem<out RecyclerView.ViewHolder>>): ExpandableExtension<*> {
    return ExpandableExtension(fastAdapter)
  }
}
