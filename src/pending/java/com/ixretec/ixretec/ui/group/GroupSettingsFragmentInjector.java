package com.ixretec.ixretec.ui.group;

/**
 * Injects dependencies into an {@link AdminsListFragment}.
 */
public interface GroupSettingsFragmentInjector {
    /**
     * Implemented by the object returned from v() in GroupSettingsFragmentBase; receives an
     * AdminsListFragment.
     */
    void inject(AdminsListFragment fragment);
}
