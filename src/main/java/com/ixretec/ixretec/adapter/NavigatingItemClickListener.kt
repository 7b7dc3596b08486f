/*
 * Sends a tapped profile row to its detail screen. The row's profileType picks the destination,
 * and the row's id is passed as the argument to the navigation action built by GlobalDirections.
 */
package com.ixretec.ixretec.adapter

import app.di.GlobalDirections

import android.view.View

import androidx.navigation.NavController

class NavigatingItemClickListener(
    private val navController: NavController,
) : ProfileItemListener {

    override fun onItemClick(item: ProfileListItem, sharedElement: View) {
        when (item.profileType) {
            ProfileListItem.TYPE.ACCOUNT -> {
                navController.navigate(
                    GlobalDirections.account(
                        item.id,
                    ),
                )
            }

            // Households open the same company screen as companies, so only ACCOUNT rows go to the
            // account destination.
            ProfileListItem.TYPE.COMPANY, ProfileListItem.TYPE.HOUSEHOLD -> {
                navController.navigate(
                    GlobalDirections.company(
                        item.id,
                    ),
                )
            }
        }
    }
}
