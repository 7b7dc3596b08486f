package com.ixretec.ixretec.ui.issuereporting;

/**
 * The component from generatedComponent() is cast to this to inject IssueReportingFragment.
 */
public interface IssueReportingEntryPoint {
    void injectIssueReportingFragment(IssueReportingFragment fragment);
}
