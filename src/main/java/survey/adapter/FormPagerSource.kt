/*
 * Lets a form query its pager for the page count, and create or look up pages by position.
 */
package survey.adapter

import androidx.viewpager.widget.PagerAdapter

interface FormPagerSource {
    fun getCount(): Int

    val pagerAdapter: PagerAdapter
    fun createPage(position: Int): ValidatedPage?

    fun findPage(position: Int): ValidatedPage?
}
