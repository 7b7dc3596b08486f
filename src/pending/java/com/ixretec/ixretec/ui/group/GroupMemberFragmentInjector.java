package com.ixretec.ixretec.ui.group;

/**
 * Injects dependencies into a {@link FollowersListFragment}.
 */
public interface GroupMemberFragmentInjector {
    /**
     * Implemented by the object returned from v() in GroupMemberFragmentBase; receives a
     * FollowersListFragment.
     */
    void inject(FollowersListFragment fragment);
}
