/*
 * Passes each pager page selection to the form layout, then resizes the pager to fit the new page.
 */
package com.ixretec.ixretec.ui.form.v2

import androidx.viewpager2.widget.ViewPager2

class PageChangeCallback(private val layout:MultiStepFormLayoutV2):
  ViewPager2.OnPageChangeCallback() {
  override fun onPageSelected(position: Int) {
    super.onPageSelected(position)
    layout.onPageSelected(position, true)
    layout.remeasureCurrentPage()
  }
}
