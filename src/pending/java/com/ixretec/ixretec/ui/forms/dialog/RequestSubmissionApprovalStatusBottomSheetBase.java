package com.ixretec.ixretec.ui.forms.dialog;

import Da.f_2;
import Ga.d_2;
import Ga.e_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Bottom sheet base that wraps its context and injects RequestSubmissionApprovalStatusBottomSheet
 * members on the first attach.
 */
public abstract class RequestSubmissionApprovalStatusBottomSheetBase extends BottomSheetDialogFragment implements Ga.c_2 {
    private ContextWrapper contextWrapper;

    private boolean disableGetContextFix;

    /**
     * Volatile plus the lock in getComponentManager ensure that only one instance is created and
     * published.
     */
    private volatile f_2 componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    public RequestSubmissionApprovalStatusBottomSheetBase() {
    }

    private void initializeContext() {
        if (contextWrapper == null) {
            contextWrapper = f_2.b(super.getContext(), this);
            // Evaluated only when the wrapper is created, so it reflects the first attached
            // context.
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
        // With the flag off, a detached sheet returns null instead of the stale wrapper from an
        // earlier attach.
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
        // Attaching the superclass first makes super.getContext() available to initializeContext.
        super.onAttach(context);
        initializeContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // initializeContext never replaces an existing wrapper, so attaching to another activity
        // is refused here.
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

    // Injects the bottom sheet's members once, through the generated component.
    protected void inject() {
        if (!injected) {
            // Set before injecting, so re-entry or an exception does not cause a second injection.
            injected = true;
            ((RequestSubmissionApprovalStatusBottomSheetInjector) v()).inject((RequestSubmissionApprovalStatusBottomSheet) e_2.a(this));
        }
    }
}
