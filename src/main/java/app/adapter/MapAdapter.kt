/*
 * Backs a spinner with a flat list built from a map of headed groups: an optional hint string
 * comes first, then for each entry a header string and that entry's members. Rows are told apart
 * at runtime: strings are the hint or headers, and instances of clazz are selectable members shown
 * through transformer. The dropdown inflates a separate layout for each row kind, the closed
 * spinner shows the member that follows a header, and isEnabled lets only members be chosen.
 */
package app.adapter

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.RelativeLayout
import android.widget.SpinnerAdapter
import android.widget.TextView
import app.ui.hide
import app.ui.show
import com.ixretec.ixretec.R

class MapAdapter<T : Any>(context: Context, resource: Int, objects: Map<String, MutableList<T>>, private val clazz: Class<T>, transformer: (T) -> String, private val hint: String?) : ArrayAdapter<Any>(context, resource), SpinnerAdapter {

    private val transformer = transformer
    /**
     * Reads textColorHint from the context theme, falls back to 0 when it is missing, and recycles
     * the attribute array before the field is set.
     */
    private val hintColor: Int = context.obtainStyledAttributes(TypedValue().data, intArrayOf(android.R.attr.textColorHint)).run {
        getColor(0, 0).also { recycle() }
    }

    init {
        populate(objects)
    }

    private fun populate(objects: Map<String, MutableList<T>>) {
        var newObjects = ArrayList<Any>()

        hint?.apply {
            newObjects.add(this)
        }
        objects.forEach {
            val header = it.key
            val members = it.value
            // An entry keyed "A" adds no header row, so its members follow the previous rows
            // directly.
            if (header != "A") {
                newObjects.add(header)
            }
            if (members.size > 1) {
                // Sorts the caller's lists in place by their displayed text, while the groups keep
                // the map's iteration order.
                members.sortBy {
                    transformer(it)
                }
            }
            newObjects.addAll(members)
        }
        addAll(newObjects)
        notifyDataSetChanged()
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View? {
        val item = getItem(position)
        when {
            item is String -> {
                if (item == hint) {
                    return (LayoutInflater.from(context).inflate(R.layout.list_item_hint, parent, false) as TextView).apply {
                        text = item
                        setTextColor(hintColor)
                    }
                }
                return (LayoutInflater.from(context).inflate(R.layout.list_item_dropdown_header, parent, false) as RelativeLayout).apply {
                    findViewById<TextView>(R.id.label)!!.text = item
                    findViewById<View>(R.id.top_space)!!.let { topSpace ->
                        if (position == 0) {
                            topSpace.hide()
                        } else {
                            topSpace.show()
                        }
                    }
                }
            }
            clazz.isInstance(item) -> {
                return (LayoutInflater.from(context).inflate(R.layout.list_item_hint, parent, false) as TextView).apply {
                    text = transformer(item as T)
                }
            }
            else -> return null
        }
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = (LayoutInflater.from(context).inflate(R.layout.simple_list_item_1, parent, false) as TextView)

        var item = getItem(position)
        if (item is String) {
            if (item == hint) {
                view.text = hint
                view.setTextColor(hintColor)
            } else {
                // A header shows the member after it, so with [hint, "B", x] position 1 displays
                // transformer(x); a header at the end of the list leaves the text empty.
                item = if (position + 1 < count) getItem(position + 1) else null
            }
        }
        if (clazz.isInstance(item)) {
            view.text = transformer(item as T)
        }
        return view
    }

    override fun isEnabled(position: Int): Boolean {
        val item = getItem(position)
        // Headers and the hint are disabled; the hint is matched by identity with the stored
        // string.
        return clazz.isInstance(item) && hint !== item
    }
}
