/*
 * Base class, extending AbstractGroupListFragment, that plugs the fragment into a Hilt fragment
 * component. On attach it wraps the host context once, then injects itself through
 * GroupSettingsFragmentInjector, with a flag that allows at most one injection. A
 * FragmentComponentManager built lazily under a lock supplies generatedComponent. getContext,
 * onGetLayoutInflater and the default ViewModel factory depend on that wrapper and component, and
 * getContext returns null before a base context exists.
 */
package com.ixretec.ixretec.ui.group;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class GroupSettingsFragmentBase extends AbstractGroupListFragment implements GeneratedComponentManager<Object> {
    /**
     * The wrapped host context; initializeContext builds it once, and getContext returns it
     * afterwards.
     */
    private ContextWrapper contextWrapper;

    /**
     * False until initializeContext reads the Hilt flag; during that time, a null base context
     * makes getContext return null.
     */
    private boolean disableGetContextFix;

    /**
     * Volatile so that the lock-free read in getComponentManager never sees a partly built
     * manager.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Keeps the injection to one run per instance across both onAttach overloads.
     */
    private boolean injected = false;

    public GroupSettingsFragmentBase() {
    }

    /**
     * A no-op once the wrapper exists, so the first base context seen decides both fields.
     */
    private void initializeContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * getComponentManager calls this at most once; subclasses may override it to supply a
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
     * After creation no lock is taken; the recheck inside the lock stops two threads from each
     * building a manager.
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
        // Example: before attach, a null base context with the flag false returns null; once the
        // flag has been read as true, the stored wrapper is returned instead.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Builds Hilt's fragment factory from this fragment and the superclass's default factory;
        // ViewModels are created through it.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        // The superclass sets the base context first, and initializeContext then wraps it.
        super.onAttach(context);
        initializeContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Passes on the first attach, when no wrapper exists; fails if a later attach brings an
        // activity different from the wrapped one.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater passes the wrapped context to every view it inflates.
        return baseInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(baseInflater, this));
    }

    // Injects the fragment's members once, through the generated component.
    protected void inject() {
        if (!injected) {
            // The flag is raised before the injector call, so the second attach overload returns
            // without injecting again.
            injected = true;
            ((GroupSettingsFragmentInjector) generatedComponent()).inject((AdminsListFragment) UnsafeCasts.unsafeCast(this));
        }
    }
}
