package com.ixretec.ixretec.ui.group;

/**
 * Injects dependencies into a {@link MembersListFragment}.
 */
public interface GroupSelectionFragmentInjector {
    /**
     * Implemented by the object returned from v() in GroupSelectionFragmentBase; receives a
     * MembersListFragment.
     */
    void inject(MembersListFragment fragment);
}
