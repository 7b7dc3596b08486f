/*
 * Hilt entry point in the fragment component exposing one method that injects the members of a
 * FilesFragment.
 */
package com.ixretec.ixretec.ui.files;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;

@EntryPoint
@InstallIn(FragmentComponent.class)
public interface FilesFragmentInjector {
    void injectFilesFragment(FilesFragment filesFragment);
}
