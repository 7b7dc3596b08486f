/*
 * Wraps Material's experimental FilterChip under the app's Chip name and passes every argument
 * through. Because selected defaults to false, a chip shows as unselected unless the caller keeps
 * the state and passes it in. Colours default to ChipDefaults.filterChipColors.
 */
package app.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.ChipDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FilterChip
import androidx.compose.material.SelectableChipColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun Chip(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    colors: SelectableChipColors = ChipDefaults.filterChipColors(),
    selected: Boolean = false,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    content: @Composable RowScope.() -> Unit,
) = FilterChip(
    selected = selected,
    onClick = onClick,
    modifier = modifier,
    colors = colors,
    leadingIcon = leadingIcon,
    trailingIcon = trailingIcon,
    content = content,
)
