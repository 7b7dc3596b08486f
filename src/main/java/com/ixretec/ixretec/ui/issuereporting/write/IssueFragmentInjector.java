/*
 * Hilt entry point on the fragment component whose injectFragment injects an
 * IssueCategoryFragment's dependencies.
 */
package com.ixretec.ixretec.ui.issuereporting.write;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;

@EntryPoint
@InstallIn(FragmentComponent.class)
public interface IssueFragmentInjector {
    void injectFragment(IssueCategoryFragment fragment);
}
