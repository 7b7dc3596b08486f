/*
 * Supplies the rows for a dropdown of profile suggestions. The Filter passes the typed text to the
 * performFilter function and then replaces the adapter's contents with the list it returns. Rows
 * reuse ProfileListAdapter's view holder, which is kept in the view tag, and show an HTML title,
 * an HTML subtitle and a small profile image. Android runs performFiltering on a worker thread, so
 * performFilter may block; publishResults runs on the UI thread.
 */
package issuefilter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.Filterable
import com.ixretec.ixretec.R
import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.adapter.ProfileListAdapter
import com.ixretec.ixretec.util.HtmlUtils
import com.ixretec.ixretec.util.Profile

class ProfileFilterAdapter(
    context: Context,
    private val performFilter: (CharSequence?) -> List<ProfileListItem>
) : ArrayAdapter<ProfileListItem>(context, R.layout.item_profile_filter), Filterable {

    init {
        // With this on, both clear and addAll in replaceItems notify the attached view.
        setNotifyOnChange(true)
    }

    override fun getFilter(): Filter = filter

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var vh: ProfileListAdapter.ProfileViewHolder
        var view: View
        if (convertView == null) {
            vh = ProfileListAdapter.create(R.layout.item_profile, parent)
            view = vh.itemView
            view.tag = vh
        } else {
            view = convertView
            vh = view.tag as ProfileListAdapter.ProfileViewHolder
        }
        // Keeps the row from taking clicks and focus, so the list's own item selection handles
        // them.
        vh.itemView.isClickable = false
        vh.itemView.isFocusable = false

        val profileItem = getItem(position) as ProfileListItem
        // Title
        val title = profileItem.title
        if (title != null) {
            vh.titleView.text = HtmlUtils.fromHtml(title)
        } else {
            // Cleared explicitly so a recycled view does not keep the previous row's title.
            vh.titleView.text = null
        }
        vh.rowLayout.id = position

        // SubTitle
        var subTitle = profileItem.subtitle
        // A subtitle built on demand is used only when no plain subtitle is set.
        if (subTitle == null && profileItem.subtitleCreator != null) {
            subTitle = profileItem.subtitleCreator.invoke()
        }
        if (subTitle != null) {
            vh.subtitleView.text = HtmlUtils.fromHtml(subTitle)
        } else {
            vh.subtitleView.text = null
        }

        // Image
        Profile.loadProfileImageView(context, profileItem, vh.logoView, Profile.Size.SMALL)

        return view
    }

    fun replaceItems(items: List<ProfileListItem>) {
        clear()
        addAll(items)
    }

    private val filter = object: Filter() {

        // This text goes into the input field when an item is picked; an item without a title
        // gives empty text.
        override fun convertResultToString(resultValue: Any?): CharSequence {
            return resultValue?.let {
                val profileItem = it as ProfileListItem
                profileItem.title?.let { title -> HtmlUtils.fromHtml(title) } ?: ""
            } ?: ""
        }

        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val filterResults = FilterResults()
            // Runs on the filter's worker thread.
            val items = performFilter(constraint)
            filterResults.values = items
            filterResults.count = items.count()
            return filterResults
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            if (results != null) {
                // Unchecked cast; null results or a null list leave the current items as they are.
                val resultList = results.values as List<ProfileListItem>?
                if (resultList != null) replaceItems(resultList)
            }
        }
    }
}
