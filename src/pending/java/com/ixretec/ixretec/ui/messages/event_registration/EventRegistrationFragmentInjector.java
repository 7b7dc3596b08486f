package com.ixretec.ixretec.ui.messages.event_registration;

/**
 * EventRegistrationFragmentBase.inject() casts the result of v() to this type, so that object must
 * implement it.
 */
public interface EventRegistrationFragmentInjector {
    void injectEventRegistrationFragment(EventRegistrationFragment eventRegistrationFragment);
}
