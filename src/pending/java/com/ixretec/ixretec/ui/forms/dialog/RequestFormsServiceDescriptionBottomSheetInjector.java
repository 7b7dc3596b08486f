package com.ixretec.ixretec.ui.forms.dialog;

/**
 * Injects dependencies into a {@link RequestFormsServiceDescriptionBottomSheet}.
 */
public interface RequestFormsServiceDescriptionBottomSheetInjector {
    /**
     * Called once per sheet, from the base class's inject(), with the concrete instance.
     */
    void inject(RequestFormsServiceDescriptionBottomSheet dialog);
}
