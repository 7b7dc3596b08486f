/*
 * Publishes the device location as LiveData. Becoming active connects a Google API client; once
 * connected, the last known location is set and one further update is requested if observers are
 * active. Becoming inactive removes that request while connected, then disconnects.
 */
package com.ixretec.ixretec.ui.message_write;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.LiveData;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.FusedLocationProviderApi;

public class LocationLiveData extends LiveData<Location> implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {
	// Connects a Google API client and publishes the device location to observers.
	private GoogleApiClient locationClient;

	public LocationLiveData(Context ctx) {
		// This instance is passed as both connection and failure callback, so onConnected and
		// onConnectionFailed run here.
		locationClient = new GoogleApiClient.Builder(ctx, this, this)
								.addApi(LocationServices.API)
								.build();
	}

	@Override public void onConnectionFailed(ConnectionResult connectionResult) {
		Log.w("LocationLiveData", "Location client connection failed: " + connectionResult.getErrorCode() + " " + connectionResult.getErrorMessage());
	}

	@Override public void onConnectionSuspended(int i) {
	}

	@Override
	public void onConnected(Bundle bundle) {
		FusedLocationProviderApi locationApi = LocationServices.FusedLocationApi;

		// Initial data
		Location location = locationApi.getLastLocation(locationClient);
		// A null last location is skipped, so observers keep any earlier value.
		if(location!=null){
			setValue(location);
		}

		// Listener for updates
		if (hasActiveObservers()) {
			// setNumUpdates(1) asks for a single fix per connection, delivered to
			// onLocationChanged; with no active observers nothing is requested.
			locationApi.requestLocationUpdates(locationClient, new LocationRequest().setNumUpdates(1), this);
		}
	}

	@Override protected void onActive() {
		locationClient.connect();
	}

	@Override protected void onInactive() {
		if (locationClient.isConnected()) {
			// The listener from onConnected is removed before disconnect, and only while connected.
			LocationServices.FusedLocationApi.removeLocationUpdates(locationClient, this);
		}
		// Disconnect runs even when not connected.
		locationClient.disconnect();
	}

	@Override public void onLocationChanged(Location location) {
		setValue(location);
	}
}
