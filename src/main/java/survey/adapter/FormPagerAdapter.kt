package survey.adapter

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.PagerAdapter
import com.ixretec.ixretec.R

abstract class FormPagerAdapter(
    private val fragmentManager: FragmentManager,
    private val context: Context
) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT),
    FormPagerSource {

    override val pagerAdapter: PagerAdapter
        get() = this

    /**
     * Child pages are found via tags in the form "android:switcher:"+container.id+":"+itemId.
     */
    override fun findPage(position: Int): ValidatedPage? {
        // Must match the tag FragmentPagerAdapter gives its pages, so it only finds pages hosted
        // in the form's pager (included_row).
        val tag = "android:switcher:${R.id.included_row}:${getItemId(position)}"
        return fragmentManager.findFragmentByTag(tag) as ValidatedPage?
    }

    override fun getItem(position: Int): Fragment {
        // createPage must return a Fragment, or this cast throws.
        return createPage(position) as Fragment
    }
}
