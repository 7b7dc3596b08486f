package com.ixretec.ixretec.ui.group;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;

/**
 * Injects dependencies into a {@link GroupFragment}.
 */
@EntryPoint
@InstallIn(FragmentComponent.class)
public interface GroupFragmentInjector {
    /**
     * Implemented by the object returned from generatedComponent() in GroupFragmentBase; called once per fragment.
     */
    void inject(GroupFragment fragment);
}
