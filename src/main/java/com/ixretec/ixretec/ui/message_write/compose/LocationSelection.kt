package com.ixretec.ixretec.ui.message_write.compose

import com.google.android.gms.maps.model.LatLng

sealed class LocationSelection {
    object Dismiss : LocationSelection()
    object UseCurrentLocation : LocationSelection()
    object PickOnMap : LocationSelection()
    /**
     * Both fields default, so a value with no coordinates and an empty address can exist.
     */
    data class SelectedLocation(val cameraLatLang : LatLng? = null, val address : String =""): LocationSelection()
}
