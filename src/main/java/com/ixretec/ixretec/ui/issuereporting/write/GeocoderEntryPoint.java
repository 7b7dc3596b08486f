/*
 * Declares a Hilt entry point on the fragment component; calling injectGeocoder injects an
 * IssueWriteStepDetailsFragment's dependencies.
 */
package com.ixretec.ixretec.ui.issuereporting.write;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;

@EntryPoint
@InstallIn(FragmentComponent.class)
public interface GeocoderEntryPoint {
    void injectGeocoder(IssueWriteStepDetailsFragment fragment);
}
