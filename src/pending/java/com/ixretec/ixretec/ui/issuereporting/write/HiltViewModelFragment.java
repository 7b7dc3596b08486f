package com.ixretec.ixretec.ui.issuereporting.write;

import Da.f_2;
import Ga.c_2;
import Ga.d_2;
import Ga.e_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import survey.adapter.FormFragment;

/**
 * Base class for IssueCategoryFragment. On attach it wraps the context once and runs injection
 * through IssueFragmentInjector.
 */
public abstract class HiltViewModelFragment<VM extends ViewModel> extends FormFragment<VM> implements c_2 {

    private final Object componentLock = new Object();
    private ContextWrapper contextWrapper;
    private boolean disableGetContext;
    /**
     * Volatile so other threads see the manager fully built once getComponentManager has set it
     * under the lock.
     */
    private volatile f_2 componentManager;
    /**
     * Set before injecting and never reset. Both onAttach overloads call inject(), so injection
     * runs only once per instance.
     */
    private boolean injected = false;

    /**
     * Only the first call does anything. Later calls keep the first wrapper and flag.
     */
    private void initializeContext() {
        if (contextWrapper == null) {
            contextWrapper = f_2.b(super.getContext(), this);
            disableGetContext = za.a_2.a(super.getContext());
        }
    }

    public final f_2 getComponentManager() {
        if (componentManager == null) {
            // Double-checked locking: concurrent first calls still build only one manager.
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected f_2 createComponentManager() {
        return new f_2(this);
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            IssueFragmentInjector injector = (IssueFragmentInjector) v();
            // If the subclass is not IssueCategoryFragment, this cast throws ClassCastException.
            IssueCategoryFragment fragment = (IssueCategoryFragment) e_2.a(this);
            injector.injectFragment(fragment);
        }
    }

    @Override
    public Context getContext() {
        // Before attach, with the flag false, this returns null. Otherwise callers get the
        // wrapper, never the raw base context.
        if (super.getContext() == null && !disableGetContext) {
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
        super.onAttach(context);
        initializeContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(
                f_2.c(inflater, this));
    }

    @Override
    public final Object v() {
        return getComponentManager().v();
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // A null wrapper means this is the first attach. Otherwise the activity must be the one
        // already wrapped.
        boolean valid = contextWrapper == null
                || f_2.d(contextWrapper) == activity;
        d_2.c(
                valid,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained."
        );
        initializeContext();
        inject();
    }
}
