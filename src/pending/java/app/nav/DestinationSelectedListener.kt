package app.nav

import app.destination.Destination

/**
 * Single-method interface, so a Kotlin lambda can be passed wherever it is expected.
 */
fun interface DestinationSelectedListener {
    fun onDestinationSelected(destination: Destination): Boolean
}
