package com.ixretec.ixretec.ui.issuereporting.write;

/**
 * HiltFragment casts its component to this type and calls it at most once per fragment instance.
 */
public interface IssueWriteFragmentInjector {
    void injectIssueWriteFragment(IssueWriteFragment fragment);
}
