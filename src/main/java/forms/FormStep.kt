package forms

import androidx.navigation.NavOptions
import com.ixretec.ixretec.R

/**
 * How the app moves from one step of a form, or from a list to a service, to the next: the new
 * screen slides in from the right and slides back out on return.
 */
object FormStep {
    fun navOptions(): NavOptions = NavOptions.Builder()
        .setEnterAnim(R.anim.slide_in_right)
        .setExitAnim(R.anim.slide_out_left)
        .setPopEnterAnim(R.anim.slide_in_left)
        .setPopExitAnim(R.anim.slide_out_right)
        .build()
}
