package com.ixretec.ixretec.ui.group;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;

/**
 * Injects dependencies into an {@link AdminsListFragment}.
 */
@EntryPoint
@InstallIn(FragmentComponent.class)
public interface GroupSettingsFragmentInjector {
    /**
     * Implemented by the object returned from generatedComponent() in GroupSettingsFragmentBase; receives an
     * AdminsListFragment.
     */
    void inject(AdminsListFragment fragment);
}
