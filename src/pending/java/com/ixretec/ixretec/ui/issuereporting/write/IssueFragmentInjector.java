package com.ixretec.ixretec.ui.issuereporting.write;

/**
 * HiltViewModelFragment casts its component to this type and calls it at most once per fragment
 * instance.
 */
public interface IssueFragmentInjector {
    void injectFragment(IssueCategoryFragment fragment);
}
