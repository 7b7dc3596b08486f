/*
 * Coroutine block that animates the map camera so that it centres on a fixed coordinate, keeping
 * the current zoom, bearing and tilt.
 */
package app.eventwrite.steps

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import kotlinx.coroutines.CoroutineScope

class LocationCameraCoroutine(
    private val map: CameraPositionState,
    private val latLng: LatLng
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val update = CameraUpdateFactory.newLatLng(latLng)
        // animate suspends until the camera move ends or is interrupted.
        map.animate(update)
    }
}
