/*
 * Hilt entry point on the fragment component; injectWarningsFragment injects a WarningsFragment's
 * dependencies.
 */
package com.ixretec.ixretec.ui.issues;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;

@EntryPoint
@InstallIn(FragmentComponent.class)
public interface WarningsFragmentInjector {
    void injectWarningsFragment(WarningsFragment fragment);
}
