package com.ixretec.ixretec.ui.issuereporting.write;

/**
 * HiltGeocoderFragment casts its component to this type, so the component must implement it or
 * ClassCastException follows.
 */
public interface GeocoderEntryPoint {
    void injectGeocoder(IssueWriteStepDetailsFragment fragment);
}
