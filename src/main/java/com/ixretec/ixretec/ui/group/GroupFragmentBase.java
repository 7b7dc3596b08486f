/*
 * Base class for a plain androidx Fragment that takes its dependencies from a Hilt fragment
 * component. On attach it wraps the host context once and injects itself through
 * GroupFragmentInjector, with a flag that allows at most one injection. generatedComponent
 * delegates to a FragmentComponentManager created lazily under a lock. getContext,
 * onGetLayoutInflater and the default ViewModel factory all go through FragmentComponentManager,
 * and getContext returns null before the fragment has a base context.
 */
package com.ixretec.ixretec.ui.group;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class GroupFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * The host context wrapped by FragmentComponentManager, created once and then reused by
     * getContext.
     */
    private ContextWrapper contextWrapper;

    /**
     * Holds the Hilt flag read in initializeContext; it is false beforehand, which makes
     * getContext return null whenever the base context is null.
     */
    private boolean disableGetContextFix;

    /**
     * Volatile so that the unlocked read in getComponentManager sees a fully constructed manager.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Ensures that inject performs the injection at most once per fragment instance.
     */
    private boolean injected = false;

    GroupFragmentBase() {
    }

    /**
     * Forwards the layout id unchanged to the Fragment constructor.
     */
    GroupFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Only the first call, made while no wrapper exists, builds the wrapper and reads the flag.
     */
    private void initializeContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * getComponentManager calls this once at most; subclasses may override it to provide a
     * different manager.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Double-checked locking: the lock is taken only while the manager is still null, and the
     * recheck inside keeps creation to a single call.
     */
    public final FragmentComponentManager getComponentManager() {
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
        // Example: before attach, a null base context with the flag false gives null; after a
        // detach, if the flag was read as true, the earlier wrapper is still returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass's default factory in Hilt's fragment factory for ViewModel
        // creation.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        // Runs super first so that a base context is available for initializeContext to wrap.
        super.onAttach(context);
        initializeContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The check passes while no wrapper exists; a repeat attach to a different activity from
        // the wrapped one fails it.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this clone get the wrapped context instead of the base inflater's
        // context.
        return baseInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(baseInflater, this));
    }

    // Injects the fragment's members once, through the generated component.
    protected void inject() {
        if (!injected) {
            // The flag is set before injecting, so the call from the second onAttach overload does
            // nothing.
            injected = true;
            ((GroupFragmentInjector) generatedComponent()).inject((GroupFragment) UnsafeCasts.unsafeCast(this));
        }
    }
}
