/*
 * Contract for handling a tapped profile row; create() returns the implementation that navigates
 * with the given NavController.
 */
package com.ixretec.ixretec.adapter

import android.view.View

import androidx.navigation.NavController

interface ProfileItemListener {

    companion object {
        fun create(navController: NavController): ProfileItemListener {
            return NavigatingItemClickListener(navController)
        }
    }

    fun onItemClick(item: ProfileListItem, sharedElement: View)

}
