/*
 * Feeds a spinner a list whose first entry is always the given hint, placed ahead of the caller's
 * items, and shows each entry through the supplied text conversion. The closed view inflates
 * itemLayoutRes, while the dropdown inflates the fixed dropdown layout. In both, position 0 is
 * drawn in the theme's hint text color with an appended asterisk. Counts, lookups and positions
 * all come from this combined list, because the ArrayAdapter base is constructed without items.
 */
package app.ui.form

import com.ixretec.ixretec.R
import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.annotation.LayoutRes

open class HintArrayAdapter<T>(
    context: Context,
    items: List<T>,
    private val hint: T,
    private val itemToString: (T) -> String,
    @LayoutRes private val itemLayoutRes: Int = R.layout.spinner_item,
) : ArrayAdapter<T>(context, R.layout.spinner_dropdown_item) {

    // the hint is always shown as the first entry
    private var items: List<T> = listOf(hint) + items

    override fun getCount(): Int {
        return items.count()
    }

    override fun getItem(position: Int): T {
        return items[position]
    }

    override fun getItemId(position: Int): Long {
        // Equal items share an id because the id comes from the hash code, and a null item maps to
        // -1.
        return items[position]?.hashCode()?.toLong() ?: -1
    }

    override fun getItemViewType(position: Int): Int {
        return 0
    }

    /**
     * Returns 0 for the hint and -1 for any item not in the combined list.
     */
    override fun getPosition(item: T?): Int {
        return items.indexOf(item)
    }

    override fun getViewTypeCount(): Int {
        return 1
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    /**
     * Always false, since the hint entry is present even when the caller passes no items.
     */
    override fun isEmpty(): Boolean {
        return false
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A new view is inflated on each call, and convertView is ignored.
        val view = View.inflate(context, itemLayoutRes, null) as TextView

        view.text = itemToString(items[position])

        if (position == 0) {
            val value = TypedValue()
            // Reads the theme's textColorHint, and getColor falls back to 0 if the attribute is
            // absent.
            context.obtainStyledAttributes(
                value.data,
                intArrayOf(android.R.attr.textColorHint),
            ).run {
                view.setTextColor(getColor(0, 0))
                // For example, a hint shown as "Choose" becomes "Choose *".
                view.text = "${view.text} *"
            }
        }

        return view
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val inflater = context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE,
        ) as LayoutInflater

        // Passing the parent without attaching lets the parent's layout params apply to the
        // inflated view.
        val view = inflater.inflate(
            R.layout.spinner_dropdown_item,
            parent,
            false,
        ) as TextView

        view.text = itemToString(items[position])

        if (position == 0) {
            val value = TypedValue()
            context.obtainStyledAttributes(
                value.data,
                intArrayOf(android.R.attr.textColorHint),
            ).run {
                view.setTextColor(getColor(0, 0))
                view.text = "${view.text} *"
            }
        }

        return view
    }
}
