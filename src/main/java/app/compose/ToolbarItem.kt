/*
 * Holds one toolbar toggle: its name, drawable icon, active state and toggle callback.
 */
package app.compose

import androidx.annotation.DrawableRes

internal data class ToolbarItem(public val name: String, @DrawableRes()
public val iconRes: Int, public val isActive: Boolean, public val onToggle: (Boolean) -> Unit)
