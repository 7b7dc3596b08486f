/*
 * Provides a reusable Compose slot that renders a localized string resource in the app's caption
 * style.
 */
package com.ixretec.ixretec.ui.messages

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ixretec.ixretec.R
import app.compose.appTypography

/**
 * The composable is held as a lambda value, so callers can pass it wherever a () -> Unit
 * composable slot is expected.
 */
object MessageComposables {

    /**
     * Caption text with bottom padding.
     */
    val JekyllHydeWatermark: (@Composable () -> Unit) = {
        Text(
            text = stringResource(R.string.jekyll_hyde),
            modifier = Modifier.padding(bottom = 16.dp),
            style = appTypography.caption)
    }

}
