/*
 * Supplies the Hilt wiring for an AboutFragment. On attach it wraps the host context once and
 * injects the fragment's members through AboutFragmentEntryPoint, at most once per instance. A
 * lazily created FragmentComponentManager owns the fragment component that inject and
 * generatedComponent reach. getContext, onGetLayoutInflater and the view-model factory all hand
 * out objects routed through that component, so later lookups by the fragment and its views
 * resolve against it.
 */
package com.ixretec.ixretec.ui.help;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Hilt base for {@link AboutFragment}: provides the component-aware context and injects the
 * fragment once it is attached.
 */
public abstract class AboutFragmentBase extends Fragment implements GeneratedComponentManagerHolder {
    /**
     * Created on first use by componentManager(); volatile so a thread reading it outside the lock
     * sees a fully built manager.
     */
    private volatile FragmentComponentManager componentManager;
    /**
     * Built from the base context on the first initializeContext call and kept for the fragment's
     * lifetime, even across later attaches.
     */
    private ContextWrapper contextWrapper;
    /**
     * Read from the base context together with the wrapper; when true, getContext keeps returning
     * the wrapper after the base context is gone.
     */
    private boolean disableGetContext;
    private final Object componentManagerLock = new Object();
    /**
     * Lets inject run its body once, although both onAttach overloads call it.
     */
    private boolean injected = false;

    private void initializeContext() {
        // Only the first call does work; later calls keep the first wrapper and flag.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            // The second null test inside the lock stops two racing threads from each creating a
            // manager.
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates the component manager; subclasses may override this.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * Package-private, so only classes in this package can extend it; the int form passes a layout
     * resource on to Fragment.
     */
    AboutFragmentBase() {
        super();
    }

    AboutFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    protected void inject() {
        // The flag is set before the injection call, so an injection that throws is not retried on
        // a later attach.
        if (!injected) {
            injected = true;
            AboutFragmentEntryPoint fragmentComponent = (AboutFragmentEntryPoint) generatedComponent();
            // The cast holds only when this object is an AboutFragment.
            fragmentComponent.injectAboutFragment((AboutFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Until the first initializeContext the flag is false, so a detached fragment gets null;
        // afterwards a true flag returns the cached wrapper even without a base context.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        initializeContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory receives the default factory as its delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    // Called as early as possible, prior to onCreate()
    @Override
    public void onAttach(Context context) {
        // super runs first so the base context exists before the wrapper is built from it;
        // Fragment's onAttach(Context) also calls the Activity overload, which the injected flag
        // absorbs.
        super.onAttach(context);
        initializeContext();
        inject();
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // A first attach passes because the wrapper is still null; a repeat attach passes only if
        // the cached wrapper leads to the same activity, otherwise checkState throws.
        boolean nullOrSameAsActivity = contextWrapper == null
                || FragmentComponentManager.findActivity(contextWrapper) == activity;
        Preconditions.checkState(
                nullOrSameAsActivity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");

        initializeContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // Clone the inflater so it uses the component-aware context
        result = result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
        return result;
    }

    @Override
    public final Object generatedComponent() {
        // Delegates to the lazily created manager, so inject can call this during onAttach.
        return componentManager().generatedComponent();
    }
}
