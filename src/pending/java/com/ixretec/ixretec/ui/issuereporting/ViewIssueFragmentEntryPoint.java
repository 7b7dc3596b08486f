package com.ixretec.ixretec.ui.issuereporting;

/**
 * The component from generatedComponent() is cast to this to inject ViewIssueFragment.
 */
public interface ViewIssueFragmentEntryPoint {
    void injectViewIssueFragment(ViewIssueFragment fragment);
}
