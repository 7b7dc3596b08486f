package transitions

import androidx.navigation.NavOptions

/**
 * Default navigation options for deep-link navigation.
 */
object NavigationOptions {
    fun build(): NavOptions = NavOptions.Builder().build()
}
