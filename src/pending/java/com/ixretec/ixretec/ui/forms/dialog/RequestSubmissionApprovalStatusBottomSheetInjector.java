package com.ixretec.ixretec.ui.forms.dialog;

/**
 * Injects dependencies into a {@link RequestSubmissionApprovalStatusBottomSheet}.
 */
public interface RequestSubmissionApprovalStatusBottomSheetInjector {
    /**
     * Called once per sheet, from the base class's inject(), with the concrete instance.
     */
    void inject(RequestSubmissionApprovalStatusBottomSheet dialog);
}
