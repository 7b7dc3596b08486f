/*
 * Static setter that assigns a Geocoder straight into an IssueFormFragment's field.
 */
package app.event.form;

import android.location.Geocoder;

public final class GeocoderFieldInjector {
    public static void setGeocoder(IssueFormFragment instance, Geocoder geocoder) {
        instance.geocoder = geocoder;
    }
}
