package app.navigation

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.fragment.findNavController
import com.ixretec.ixretec.R
import com.ixretec.ixretec.activity.FullsizeImageActivity
import com.ixretec.ixretec.api.model.File
import com.ixretec.ixretec.api.model.Service
import forms.FormStep

/**
 * Returns whether the destination is on the back stack
 */
fun NavController.popBackStackSafe(destinationId: Int) = runCatching { getBackStackEntry(destinationId) }.isSuccess

/**
 * Tags the view with the destination it was shown for. This returns false once the controller has
 * moved elsewhere, so a second navigation from the same stale view, such as a double tap, is
 * dropped.
 */
fun Fragment.syncDestinationTag(): Boolean {
    val destinationId = findNavController().currentDestination?.id
    val syncId = view?.getTag(R.id.sync_destination_tag) ?: destinationId // undefined tag returns null, so we overwrite with destination
    // With no view, the destination is compared with itself and this returns true.
    return (destinationId == syncId)
        .also { if (it) view?.setTag(R.id.sync_destination_tag, syncId) }
}

fun Fragment.navigateSafe(resId: Int, args: Bundle? = null, navOptions: NavOptions? = null, navigatorExtras: Navigator.Extras? = null) {
    // Skipped silently when this fragment is no longer the current destination.
    if (syncDestinationTag())
        findNavController().navigate(resId, args, navOptions, navigatorExtras)
}

/**
 * Safely navigates to a deep link
 */
fun Fragment.navigateToDeepLink(deepLink: Uri, navOptions: NavOptions? = null, navigatorExtras: Navigator.Extras? = null) {
    if (syncDestinationTag())
        findNavController().navigate(deepLink, navOptions, navigatorExtras)
}

fun Fragment.navigateToDirections(directions: NavDirections, navOptions: NavOptions? = null) {
    if (syncDestinationTag())
        findNavController().navigate(directions, navOptions)
}

fun Fragment.navigateToDirectionsWithExtras(directions: NavDirections, navigatorExtras: Navigator.Extras) {
    if (syncDestinationTag())
        findNavController().navigate(directions, navigatorExtras)
}

/**
 * Navigate to a service with deep link if possible, else navigate to the custom service route
 */
internal fun NavController.navigateToService(service: Service, origin: String) {
    // The service's own deep link is tried first. The custom service route is used only when the
    // graph cannot match it.
    val fallbackDestination = Uri.parse(service.getDeeplink(origin))
    if (graph.hasDeepLink(fallbackDestination))
        navigate(fallbackDestination, FormStep.navOptions())
    else
        navigate("ixretec://communities/${service.communityId}/services/custom/${service.id}?origin=$origin".toUri(), FormStep.navOptions())
}

/**
 * Create an intent to send an e-mail for the input e-mail address.
 */
internal fun NavController.sendEmail(email: String) {
    // SENDTO with a mailto URI offers only e-mail apps. startActivity throws
    // ActivityNotFoundException when none is installed.
    val sendIntent = Intent(Intent.ACTION_SENDTO)
    sendIntent.data = Uri.parse("mailto:$email")
    context.startActivity(sendIntent)
}

/**
 * Open the image in fullsize
 */
fun NavController.openFullsizeImage(file: File) {
    // putExtra requires File to be Parcelable or Serializable.
    val intent = Intent(context, FullsizeImageActivity::class.java).also {
        it.putExtra("file", file)
    }
    context.startActivity(intent)
}

/**
 * Create an intent to open the dials from the input phone-number.
 */
internal fun NavController.dialPhone(phone: String) {
    // ACTION_DIAL only opens the dialer with the number filled in. It needs no call permission.
    val dialIntent = Intent(Intent.ACTION_DIAL)
    dialIntent.data = Uri.parse("tel:$phone")
    context.startActivity(dialIntent)
}
