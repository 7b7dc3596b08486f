package transitions

import androidx.navigation.NavOptions
import com.ixretec.ixretec.R

/**
 * Default navigation options for deep-link navigation: the target slides in from the right and
 * slides back out on return.
 */
object NavigationOptions {
    fun build(): NavOptions = NavOptions.Builder()
        .setEnterAnim(R.anim.slide_in_right)
        .setExitAnim(R.anim.slide_out_left)
        .setPopEnterAnim(R.anim.slide_in_left)
        .setPopExitAnim(R.anim.slide_out_right)
        .build()
}
