package com.ixretec.ixretec.ui.message_write.compose

import com.google.android.gms.maps.model.LatLng

sealed class LocationSelection {
    /** Nothing chosen yet. */
    class Initial : LocationSelection()
    /** The user declined to turn the location on. */
    object FailedRegistration : LocationSelection()
    /** A location typed as text. */
    data class Text(val text: String) : LocationSelection()
    object Dismiss : LocationSelection()
    object UseCurrentLocation : LocationSelection()
    object PickOnMap : LocationSelection()
    /**
     * Both fields default, so a value with no coordinates and an empty address can exist.
     */
    data class SelectedLocation(val cameraLatLang : LatLng? = null, val address : String =""): LocationSelection()
}
