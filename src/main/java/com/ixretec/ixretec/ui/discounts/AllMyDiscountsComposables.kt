/*
 * Holds one composable row lambda that shows a localized label as Text.
 */
package com.ixretec.ixretec.ui.discounts

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ixretec.ixretec.R

object AllMyDiscountsComposables {
    // Content of a ButtonIxretec in AllMyDiscountsFragment.
    val buttonLambda: @Composable RowScope.() -> Unit = {
        val label = stringResource(id = R.string.all_my_discounts)
        Text(text = label)
    }
}
