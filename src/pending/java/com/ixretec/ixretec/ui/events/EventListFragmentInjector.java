package com.ixretec.ixretec.ui.events;

/**
 * inject() casts generatedComponent() to this type, so the component must implement it.
 */
public interface EventListFragmentInjector {
    void injectEventListFragment(EventListFragment eventListFragment);
}
