package com.ixretec.ixretec.ui.forms.dialog;

import Da.f_2;
import Ga.d_2;
import Ga.e_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * Dialog base that wraps its context and injects ConfirmWorkflowStatusDialog members on the first
 * attach.
 */
public abstract class ConfirmWorkflowStatusDialogBase extends DialogFragment implements Ga.c_2 {
    private ContextWrapper contextWrapper;

    private boolean disableGetContextFix;

    /**
     * Volatile so the double-checked read in getComponentManager never sees a partly built
     * instance.
     */
    private volatile f_2 componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    ConfirmWorkflowStatusDialogBase() {
    }

    ConfirmWorkflowStatusDialogBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void initializeContext() {
        if (contextWrapper == null) {
            contextWrapper = f_2.b(super.getContext(), this);
            // This flag is only set here, so it stays false until the first wrapper is built.
            disableGetContextFix = za.a_2.a(super.getContext());
        }
    }

    protected f_2 createComponentManager() {
        return new f_2(this);
    }

    @Override
    public final Object v() {
        return getComponentManager().v();
    }

    public final f_2 getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override
    public Context getContext() {
        // While detached, this returns null unless the flag read at wrapper creation says
        // otherwise; in that case the cached wrapper is returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return Ca.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        // super.onAttach runs first so that super.getContext() is non-null when the wrapper is
        // built.
        super.onAttach(context);
        initializeContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The wrapper is never replaced, so attaching again to a different activity would keep the
        // old one; this check rejects that.
        d_2.c(
                contextWrapper == null || f_2.d(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
        return baseInflater.cloneInContext(
                f_2.c(baseInflater, this));
    }

    // Injects the dialog's members once, through the generated component.
    protected void inject() {
        if (!injected) {
            // Set before the call, so an injection that throws is not retried on a later attach.
            injected = true;
            ((ConfirmWorkflowStatusDialogInjector) v()).inject((ConfirmWorkflowStatusDialog) e_2.a(this));
        }
    }
}
