/*
 * Hilt entry point in the fragment component; RequestSubmissionApprovalStatusBottomSheetBase casts
 * its generated component to this interface to inject the bottom sheet.
 */
package com.ixretec.ixretec.ui.forms.dialog;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;

/**
 * Injects dependencies into a {@link RequestSubmissionApprovalStatusBottomSheet}.
 */
@EntryPoint
@InstallIn(FragmentComponent.class)
public interface RequestSubmissionApprovalStatusBottomSheetInjector {
    void inject(RequestSubmissionApprovalStatusBottomSheet dialog);
}
