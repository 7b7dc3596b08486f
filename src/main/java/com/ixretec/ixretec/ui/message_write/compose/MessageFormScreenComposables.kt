/*
 * Shared composable lambdas for the message form screen: an empty slot, a back icon and a submit
 * icon. Both icons draw a drawable resource through Icon.
 */
package com.ixretec.ixretec.ui.message_write.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.ui.res.painterResource
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ixretec.ixretec.R

object MessageFormScreenComposables {

    /**
     * Draws nothing, so it can fill any composable slot that takes no receiver.
     */
    val emptyContentLambda: @Composable () -> Unit = {}
    /**
     * Has no size modifier, so it keeps Icon's default size, unlike the submit icon fixed at 18
     * dp.
     */
    val backIconLambda = @Composable { Icon(
        painter = painterResource(R.drawable.vector_warehouse_back),
        contentDescription = "backIcon"
    ) }
    /**
     * Takes RowScope as receiver, so it can only be passed where that receiver is supplied.
     */
    val submitIconLambda: @Composable RowScope.() -> Unit = {Icon(
        painter = painterResource(R.drawable.vector_warehouse_orange_5),
        contentDescription = "submit button icon",
        modifier = Modifier.size(18.dp)
    )}
}
