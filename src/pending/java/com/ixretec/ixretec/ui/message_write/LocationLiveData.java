package com.ixretec.ixretec.ui.message_write;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import androidx.lifecycle.O_2;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;

/**
 * Publishes locations to observers. The client is only driven while observers are active.
 */
public class LocationLiveData extends O_2<Location> implements GoogleApiClient.b_2, GoogleApiClient.c_3, p7.g_2 {
	// Connects a Google API client and publishes the device location to observers.
	private GoogleApiClient locationClient;

	public LocationLiveData(Context ctx) {
		// This object is registered as both client callbacks.
		locationClient = new GoogleApiClient.Builder(ctx, this, this)
								.a((com.google.android.gms.common.api.a_2) p7.h_2.a)
								.b();
	}

	@Override public void y(V6.b_2 connectionResult) {
		connectionResult.g();
	}

	@Override public void F(int i) {
	}

	@Override
	public void B(Bundle bundle) {
		p7.b_2 locationApi = p7.h_2.b;

		// Initial data
		Location location = locationApi.b(locationClient);
		// A null last location is skipped, so observers keep their previous value.
		if(location!=null){
			setValue(location);
		}

		// Listener for updates
		if (hasActiveObservers()) {
			locationApi.a(locationClient, new LocationRequest().b0(1), this);
		}
	}

	@Override protected void onActive() {
		locationClient.d();
	}

	@Override protected void onInactive() {
		if (locationClient.j()) {
			// The listener from B is removed before e() runs, and only when j() returns true.
			p7.h_2.b.c(locationClient, this);
		}
		locationClient.e();
	}

	/**
	 * Each update goes straight to setValue, in arrival order.
	 */
	@Override public void a(Location location) {
		setValue(location);
	}
}
