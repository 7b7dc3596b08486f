package com.ixretec.ixretec.ui.messages.event_registration;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;

/**
 * EventRegistrationBottomSheetBase.inject() casts the result of generatedComponent() to this type, so that object
 * must implement it.
 */
@EntryPoint
@InstallIn(FragmentComponent.class)
public interface BottomSheetInjector {
    void injectBottomSheet(EventRegistrationSuccessBottomSheetFragment eventRegistrationSuccessBottomSheetFragment);
}
