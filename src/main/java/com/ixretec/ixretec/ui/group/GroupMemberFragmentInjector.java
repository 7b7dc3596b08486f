package com.ixretec.ixretec.ui.group;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;

/**
 * Injects dependencies into a {@link FollowersListFragment}.
 */
@EntryPoint
@InstallIn(FragmentComponent.class)
public interface GroupMemberFragmentInjector {
    /**
     * Implemented by the object returned from generatedComponent() in GroupMemberFragmentBase; receives a
     * FollowersListFragment.
     */
    void inject(FollowersListFragment fragment);
}
