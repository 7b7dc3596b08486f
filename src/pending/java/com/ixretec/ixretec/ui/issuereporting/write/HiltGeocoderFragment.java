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
 * Base class for IssueWriteStepDetailsFragment. On first attach it injects the geocoder through
 * GeocoderEntryPoint.
 */
public abstract class HiltGeocoderFragment<VM extends ViewModel> extends FormFragment<VM> implements c_2 {

    private final Object componentLock = new Object();
    private ContextWrapper contextWrapper;
    private boolean disableGetContext;
    /**
     * Volatile so the double-checked creation in getComponentManager publishes a fully built
     * manager.
     */
    private volatile f_2 componentManager;
    /**
     * Set before the injector call and never cleared, so a failed or repeated attach does not
     * inject again.
     */
    private boolean injected = false;

    /**
     * After the first call the wrapper is kept, even if the base context changes later.
     */
    private void initializeContext() {
        if (contextWrapper == null) {
            contextWrapper = f_2.b(super.getContext(), this);
            disableGetContext = za.a_2.a(super.getContext());
        }
    }

    public final f_2 getComponentManager() {
        if (componentManager == null) {
            // The recheck under the lock stops a second manager being built by a caller that raced
            // past the first check.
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
            GeocoderEntryPoint injector = (GeocoderEntryPoint) v();
            // The cast requires the subclass to be IssueWriteStepDetailsFragment, or
            // ClassCastException is thrown.
            IssueWriteStepDetailsFragment fragment = (IssueWriteStepDetailsFragment) e_2.a(this);
            injector.injectGeocoder(fragment);
        }
    }

    @Override
    public Context getContext() {
        // Null only when there is no base context and the flag is false. Otherwise the wrapper is
        // returned.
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

        // On re-attach, the activity must match the one the existing wrapper was built from.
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
