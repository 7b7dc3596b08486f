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
 * Base class for IssueContactStepFragment. It wraps the context once and injects through
 * IssueReportInjector on the first attach.
 */
public abstract class HiltViewModelFragmentAlt<VM extends ViewModel> extends FormFragment<VM> implements c_2 {

    private final Object componentLock = new Object();
    private ContextWrapper contextWrapper;
    private boolean disableGetContext;
    /**
     * Volatile so the lazily built manager is published safely to threads reading it without the
     * lock.
     */
    private volatile f_2 componentManager;
    /**
     * Guards against double injection: onAttach(Context) and onAttach(Activity) both call
     * inject().
     */
    private boolean injected = false;

    /**
     * Idempotent. The wrapper and flag come from the context seen on the first call only.
     */
    private void initializeContext() {
        if (contextWrapper == null) {
            contextWrapper = f_2.b(super.getContext(), this);
            disableGetContext = za.a_2.a(super.getContext());
        }
    }

    public final f_2 getComponentManager() {
        if (componentManager == null) {
            // The lock with a recheck means only one manager is ever created, even under
            // concurrent first access.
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
            IssueReportInjector injector = (IssueReportInjector) v();
            // This cast throws ClassCastException if the subclass is not IssueContactStepFragment.
            IssueContactStepFragment fragment = (IssueContactStepFragment) e_2.a(this);
            injector.injectReport(fragment);
        }
    }

    @Override
    public Context getContext() {
        // With no base context and the flag false, this returns null. In every other case it
        // returns the wrapper.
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

        // Re-attaching to a different activity fails this check. The first attach always passes
        // because the wrapper is still null.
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
