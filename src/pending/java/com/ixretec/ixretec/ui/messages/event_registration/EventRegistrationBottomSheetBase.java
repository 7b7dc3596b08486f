package com.ixretec.ixretec.ui.messages.event_registration;

import Ga.c_2;
import Da.f_2;
import za.a_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Injection runs once per instance, and the context wrapper is built on first use and never
 * replaced.
 */
public abstract class EventRegistrationBottomSheetBase extends BottomSheetDialogFragment implements c_2 {

    private volatile f_2 componentManager;

    private final Object lock = new Object();

    private boolean injected = false;
    private ContextWrapper contextWrapper;
    private boolean isActivityContext;

    private void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = f_2.b(super.getContext(), this);
            this.isActivityContext = a_2.a(super.getContext());
        }
    }

    protected f_2 createComponentManager() {
        return new f_2(this);
    }

    protected void inject() {
        if (!this.injected) {
            // The flag is set before injecting, so repeat or reentrant calls do nothing and a
            // failed injection is never retried. The result of v() must be a BottomSheetInjector.
            this.injected = true;
            ((BottomSheetInjector) v()).injectBottomSheet(Ga.e_2.a(this));
        }
    }

    @Override
    public Context getContext() {
        // isActivityContext is false until the wrapper exists, so this returns null before attach.
        // Once it is true, the wrapper is returned even when there is no host context.
        if (super.getContext() == null && !this.isActivityContext) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return Ca.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    public final f_2 componentManager() {
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(f_2.c(onGetLayoutInflater, this));
    }

    @Override
    public final Object v() {
        return componentManager().v();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // This passes only on the first attach, or when f_2.d of the kept wrapper is this
        // activity, because the wrapper is never rebuilt.
        Ga.d_2.c(contextWrapper == null || f_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }
}
