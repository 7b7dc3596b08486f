package u9

import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.extensions.ExtensionFactory

class b_2 : ExtensionFactory<a_2<*>> {
  /**
   * FastAdapter matches extension requests to this factory by this class key.
   */
  override val clazz: Class<a_2<*>> = a_2::class.java

  override fun create(fastAdapter: FastAdapter<out IItem<out RecyclerView.ViewHolder>>): a_2<*> {
    return a_2(fastAdapter)
  }
}
