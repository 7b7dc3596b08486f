/*
 * Hilt entry point in the fragment component through which AboutFragmentBase.inject injects an
 * AboutFragment.
 */
package com.ixretec.ixretec.ui.help;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;

@EntryPoint
@InstallIn(FragmentComponent.class)
public interface AboutFragmentEntryPoint {
    void injectAboutFragment(AboutFragment fragment);
}
