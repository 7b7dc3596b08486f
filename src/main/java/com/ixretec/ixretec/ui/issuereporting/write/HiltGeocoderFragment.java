/*
 * Gives a FormFragment Hilt support: a lazily built component manager, a context and layout
 * inflater wrapped around that component, and Hilt's view model factory. Attaching first prepares
 * the context wrapper and then injects once through GeocoderEntryPoint. Because this object is
 * cast to IssueWriteStepDetailsFragment, only that subclass can attach without a cast failure. The
 * wrapper, the get-context flag and the injected flag are each set once.
 */
package com.ixretec.ixretec.ui.issuereporting.write;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import survey.adapter.FormFragment;

public abstract class HiltGeocoderFragment<VM extends ViewModel> extends FormFragment<VM> implements GeneratedComponentManager<Object> {

    /**
     * The lock serialises creation of componentManager. The volatile field lets callers skip the
     * lock once the manager exists.
     */
    private final Object componentLock = new Object();
    private ContextWrapper contextWrapper;
    private boolean disableGetContext;
    private volatile FragmentComponentManager componentManager;
    /**
     * Stops a second injection when both onAttach overloads run for the same attach.
     */
    private boolean injected = false;

    /**
     * Captures the wrapper and the get-context flag from the first base context seen. Both stay
     * fixed after that.
     */
    private void initializeContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            // The flag is already true before these casts, so inject runs its body at most once
            // per instance.
            GeocoderEntryPoint injector = (GeocoderEntryPoint) generatedComponent();
            IssueWriteStepDetailsFragment fragment = (IssueWriteStepDetailsFragment) UnsafeCasts.unsafeCast(this);
            injector.injectGeocoder(fragment);
        }
    }

    @Override
    public Context getContext() {
        // A missing base context yields null unless the flag disables that check. The flag starts
        // false, so a never-attached fragment returns null.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        initializeContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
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
        // Cloning the inflater with a wrapper lets inflated views see this fragment's component.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Once a wrapper exists it is not rebuilt. Attaching to a different activity therefore
        // fails here with IllegalStateException instead of reusing the old wrapper.
        boolean valid = contextWrapper == null
                || FragmentComponentManager.findActivity(contextWrapper) == activity;
        Preconditions.checkState(
                valid,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained."
        );
        initializeContext();
        inject();
    }
}
