package com.ixretec.ixretec.ui.forms.dialog;

/**
 * Injects dependencies into a {@link ConfirmWorkflowStatusDialog}.
 */
public interface ConfirmWorkflowStatusDialogInjector {
    /**
     * Called from the base class's inject() with the concrete dialog, at most once per instance.
     */
    void inject(ConfirmWorkflowStatusDialog dialog);
}
