package com.ixretec.ixretec.adapter

import android.view.View

import b2.o_2

interface ProfileItemListener {

    companion object {
        /**
         * Callers get the navigating implementation without naming it.
         */
        fun create(navController: o_2): ProfileItemListener {
            return NavigatingItemClickListener(navController)
        }
    }

    fun onItemClick(item: ProfileListItem, sharedElement: View)

}
