package com.ixretec.ixretec.ui.group;

/**
 * Injects dependencies into a {@link GroupFragment}.
 */
public interface GroupFragmentInjector {
    /**
     * Implemented by the object returned from v() in GroupFragmentBase; called once per fragment.
     */
    void inject(GroupFragment fragment);
}
