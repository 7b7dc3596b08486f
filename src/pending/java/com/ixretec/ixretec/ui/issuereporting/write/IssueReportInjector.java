package com.ixretec.ixretec.ui.issuereporting.write;

/**
 * HiltViewModelFragmentAlt casts its component to this type before injecting
 * IssueContactStepFragment.
 */
public interface IssueReportInjector {
    void injectReport(IssueContactStepFragment fragment);
}
