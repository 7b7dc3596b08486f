package com.ixretec.ixretec.adapter

import app.di.GlobalDirections

import android.view.View

import b2.o_2

class NavigatingItemClickListener(
    private val navController: o_2,
) : ProfileItemListener {

    override fun onItemClick(item: ProfileListItem, sharedElement: View) {
        // The when is exhaustive over TYPE, so adding a type forces a new branch here.
        when (item.profileType) {
            ProfileListItem.TYPE.ACCOUNT -> {
                navController.a0(
                    GlobalDirections.factory.toAccount(
                        item.id,
                    ),
                )
            }

            // Households have no route of their own and use the company route with the same id.
            ProfileListItem.TYPE.COMPANY, ProfileListItem.TYPE.HOUSEHOLD -> {
                navController.a0(
                    GlobalDirections.factory.toCompany(
                        item.id,
                    ),
                )
            }
        }
    }
}
