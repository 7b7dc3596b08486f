package com.ixretec.ixretec.ui.group;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;

/**
 * Injects dependencies into a {@link MembersListFragment}.
 */
@EntryPoint
@InstallIn(FragmentComponent.class)
public interface GroupSelectionFragmentInjector {
    /**
     * Implemented by the object returned from generatedComponent() in GroupSelectionFragmentBase; receives a
     * MembersListFragment.
     */
    void inject(MembersListFragment fragment);
}
