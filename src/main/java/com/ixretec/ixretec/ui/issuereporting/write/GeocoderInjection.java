/*
 * Writes the given Geocoder straight into the fragment's package-visible geocoder field.
 */
package com.ixretec.ixretec.ui.issuereporting.write;

import android.location.Geocoder;

public final class GeocoderInjection {
    public static void setGeocoder(IssueWriteStepDetailsFragment frag, Geocoder geocoder) {
        frag.geocoder = geocoder;
    }
}
