package com.ixretec.ixretec.ui.messages.event_registration;

/**
 * EventRegistrationBottomSheetBase.inject() casts the result of v() to this type, so that object
 * must implement it.
 */
public interface BottomSheetInjector {
    void injectBottomSheet(EventRegistrationSuccessBottomSheetFragment eventRegistrationSuccessBottomSheetFragment);
}
