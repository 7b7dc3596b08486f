/*
 * Hilt entry point installed in the fragment component; ConfirmWorkflowStatusDialogBase casts its
 * component to this interface to inject the dialog.
 */
package com.ixretec.ixretec.ui.forms.dialog;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;

/**
 * Injects dependencies into a {@link ConfirmWorkflowStatusDialog}.
 */
@EntryPoint
@InstallIn(FragmentComponent.class)
public interface ConfirmWorkflowStatusDialogInjector {
    void inject(ConfirmWorkflowStatusDialog dialog);
}
