/*
 * Holds one composable row lambda that shows the list button's localized label as Text.
 */
package com.ixretec.ixretec.ui.discounts

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ixretec.ixretec.R

object DiscountListComposables {
    // Content of a ButtonIxretec in DiscountListFragment.
    val listButtonLambda: @Composable RowScope.() -> Unit = {
        val label = stringResource(id = R.string.discount_list_button)
        Text(text = label)
    }
}
