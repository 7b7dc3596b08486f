/*
 * Holds two reusable Compose lambdas for chat screens: a loading spinner that fills the available
 * space, and an empty-state view that points the user to creating a room.
 */
package com.ixretec.ixretec.ui.chat

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.ixretec.ixretec.R
import app.compose.EmptyState

object ChatComposables {
    /**
     * Centres an indeterminate progress indicator within the full available width and height.
     */
    val placeholderContent = @Composable {
        Box(
            modifier = Modifier.fillMaxWidth().fillMaxHeight(),
            contentAlignment = Alignment.Center,
        ) {
            CircularProgressIndicator()
        }
    }

    /**
     * Renders the shared empty state with the empty icon and the create-room subtitle string,
     * passing a null title.
     */
    val labelledIconContent = @Composable { buttonText: String ->
        EmptyState(
            subtitle = stringResource(R.string.tv_create_room),
            icon = R.drawable.ic_empty,
            title = null,
        )
    }
}
