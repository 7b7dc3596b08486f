/*
 * Hilt entry point in the fragment component with one method that injects the members of a
 * SubDirectoryFragment.
 */
package com.ixretec.ixretec.ui.files;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;

@EntryPoint
@InstallIn(FragmentComponent.class)
public interface SubDirectoryFragmentInjector {
    void injectSubDirectoryFragment(SubDirectoryFragment fragment);
}
