/*
 * Hilt entry point in the fragment component that ListFragmentBase.inject uses to inject a
 * ViewIssueFragment.
 */
package com.ixretec.ixretec.ui.issuereporting;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;

@EntryPoint
@InstallIn(FragmentComponent.class)
public interface ViewIssueFragmentEntryPoint {
    void injectViewIssueFragment(ViewIssueFragment fragment);
}
