package com.ixretec.ixretec.ui.issuereporting;

/**
 * The component from generatedComponent() is cast to this to inject IssueListFragment.
 */
public interface IssueDetailEntryPoint {
    void injectDetailFragment(IssueListFragment fragment);
}
