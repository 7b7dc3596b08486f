/*
 * Hilt entry point in the fragment component; RequestFormsServiceDescriptionBottomSheetBase casts
 * its generated component to this interface to inject the bottom sheet.
 */
package com.ixretec.ixretec.ui.forms.dialog;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;

/**
 * Injects dependencies into a {@link RequestFormsServiceDescriptionBottomSheet}.
 */
@EntryPoint
@InstallIn(FragmentComponent.class)
public interface RequestFormsServiceDescriptionBottomSheetInjector {
    void inject(RequestFormsServiceDescriptionBottomSheet dialog);
}
