/*
 * Hilt entry point on the fragment component; injectReport injects the dependencies of an
 * IssueContactStepFragment.
 */
package com.ixretec.ixretec.ui.issuereporting.write;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;

@EntryPoint
@InstallIn(FragmentComponent.class)
public interface IssueReportInjector {
    void injectReport(IssueContactStepFragment fragment);
}
