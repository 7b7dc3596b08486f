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
 * Bottom sheet base that wraps its context and injects RequestFormsServiceDescriptionBottomSheet
 * members on the first attach.
 */
public abstract class RequestFormsServiceDescriptionBottomSheetBase extends BottomSheetDialogFragment implements Ga.c_2 {
    private ContextWrapper contextWrapper;

    private boolean disableGetContextFix;

    // We use volatile + double check to ensure thread safety.
    private volatile f_2 componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    public RequestFormsServiceDescriptionBottomSheetBase() {
    }

    private void initializeContext() {
        if (contextWrapper == null) {
            contextWrapper = f_2.b(super.getContext(), this);
            // Read only once, together with the wrapper. Before that it is false, so a detached
            // getContext() returns null.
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

    /**
     * createComponentManager runs at most once per instance, even when several threads call this
     * at the same time.
     */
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
        // If the flag is set, the wrapper cached at the first attach is still returned after
        // detach.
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
        // super.onAttach must run first, or super.getContext() would still be null when the
        // wrapper is built.
        super.onAttach(context);
        initializeContext();
        inject();
    }

    /**
     * Both attach overloads can run for a single attach; the injected flag keeps injection to one
     * call.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The wrapper from the first attach is kept for good, so a second, different activity
        // fails this check.
        d_2.c(
                contextWrapper == null || f_2.d(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        initializeContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated by this sheet get the context from f_2.c rather than the host's inflater
        // context.
        return baseInflater.cloneInContext(f_2.c(baseInflater, this));
    }

    /**
     * Injects members once; the flag is set first, so a failed injection is not repeated.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((RequestFormsServiceDescriptionBottomSheetInjector) v()).inject((RequestFormsServiceDescriptionBottomSheet) e_2.a(this));
        }
    }
}
