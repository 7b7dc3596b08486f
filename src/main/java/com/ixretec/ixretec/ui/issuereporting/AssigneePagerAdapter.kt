/*
 * Builds one card view per assignee for a classic ViewPager, showing the account image, name,
 * email and phone, and passes taps on a card to the caller as that assignee's Account. Views made
 * in instantiateItem are kept by page position so getItem, from ItemSource, can return the live
 * view for a page, and destroyItem drops the entry when the pager discards that page.
 * isViewFromObject works because instantiateItem returns the root view itself as the page key.
 */
package com.ixretec.ixretec.ui.issuereporting

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import app.ui.ItemSource
import app.ui.binding.ItemCardBinding
import app.ui.hide
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.Assignee
import com.ixretec.ixretec.util.HtmlUtils
import com.ixretec.ixretec.util.Profile

class AssigneePagerAdapter(private val context: Context, private val assignees: List<Assignee>, private val clickListener: (Account) -> Unit)
    : PagerAdapter(), ItemSource {
    /**
     * Holds only pages that currently exist, so getItem returns null for a position that was never
     * created or has been destroyed.
     */
    private val viewsByPosition = SparseArray<Any>()

    override fun getItem(index: Int): Any? = viewsByPosition[index]

    override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
        viewsByPosition.remove(position)
        container.removeView(view as View)
    }

    override fun getCount(): Int = assignees.count()

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val assignee = assignees[position]
        // Inflated detached from any parent; it is added to the container explicitly further down.
        val binding = ItemCardBinding.inflate(LayoutInflater.from(context), null, false)

        binding.root.setOnClickListener { onAssigneeClicked(assignee, it) }

        Profile.loadAccountImage(context, assignee.account, binding.iconImage, Profile.Size.MEDIUM)
        binding.detailText.text = HtmlUtils.fromHtml(assignee.account.name)

        // Email fills the title and phone the footer; when the contact or that field is null, the
        // matching text view is hidden, so a card can show only the name.
        assignee.account.contact?.email?.let {
            binding.titleText.text = HtmlUtils.fromHtml(it)
        } ?: run {
            binding.titleText.hide()
        }

        assignee.account.contact?.phone?.let {
            binding.footerText.text = HtmlUtils.fromHtml(it)
        } ?: run {
            binding.footerText.hide()
        }

        container.addView(binding.root)
        viewsByPosition.put(position, binding.root)

        return binding.root
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    private fun onAssigneeClicked(assignee: Assignee, view: View) {
        clickListener.invoke(assignee.account)
    }
}
