/*
 * Supplies the pages of a ViewPager2 of forms screens. It shows three pages when canManage is true
 * and two otherwise.
 */
package com.ixretec.ixretec.ui.forms

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class FormsPagerAdapter(
    fragment: Fragment,
    private val canManage: Boolean
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int {
        return if (canManage) {
            3
        } else {
            2
        }
    }

   /**
    * With only two pages, position 2 is never requested, so the else branch serves managers only.
    */
   override fun createFragment(position: Int): Fragment {
       return when (position) {
           0 -> RequestFormsHomeFragment2()
           1 -> MySubmissionsFragment()
           else -> ManageSubmissionsFragment()
       }
   }

}
