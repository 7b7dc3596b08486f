package com.ixretec.ixretec.ui.issues;

/**
 * HiltWarningsFragment casts its component to this type and calls it at most once per instance.
 */
public interface WarningsFragmentInjector {
    void injectWarningsFragment(WarningsFragment fragment);
}
