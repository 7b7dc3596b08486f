package com.ixretec.ixretec.ui.messages.event_registration;

/**
 * MyEventRegistrationsFragmentBase.inject() casts the result of v() to this type, so that object
 * must implement it.
 */
public interface MyEventRegistrationsInjector {
    void injectMyEventRegistrationsFragment(MyEventRegistrationsFragment myEventRegistrationsFragment);
}
