/*
 * Hilt entry point in the fragment component whose one method injects the members of a
 * FootfallFragment.
 */
package com.ixretec.ixretec.ui.footfall;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;

@EntryPoint
@InstallIn(FragmentComponent.class)
public interface FootfallFragmentInjector {
    void injectFootfallFragment(FootfallFragment footfallFragment);
}
