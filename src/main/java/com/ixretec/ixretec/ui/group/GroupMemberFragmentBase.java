/*
 * Base class, extending AbstractGroupListFragment, that hooks the fragment into a Hilt fragment
 * component. onAttach wraps the host context once and injects through GroupMemberFragmentInjector,
 * with a flag that limits this to one injection. generatedComponent reads from a
 * FragmentComponentManager that is built on first use under a lock. getContext, the layout
 * inflater and the ViewModel factory all depend on that wrapper or component, and getContext
 * returns null until the fragment has a base context.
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

public abstract class GroupMemberFragmentBase extends AbstractGroupListFragment implements GeneratedComponentManager<Object> {
    /**
     * The wrapped host context, set once in initializeContext and handed out by getContext.
     */
    private ContextWrapper contextWrapper;

    /**
     * False until initializeContext reads the Hilt flag; while it is false, getContext returns
     * null if the base context is null.
     */
    private boolean disableGetContextFix;

    /**
     * Volatile so that a thread skipping the lock in getComponentManager reads a complete manager.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Stops a second injection when both onAttach overloads run on the same instance.
     */
    private boolean injected = false;

    public GroupMemberFragmentBase() {
    }

    /**
     * Later calls do nothing, so the first base context fixes both the wrapper and the flag.
     */
    private void initializeContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Called at most once, by getComponentManager; a subclass may override it.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * The outer check avoids locking after the first creation; the inner check inside the lock
     * stops a duplicate manager from being created.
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
        // Example: with no base context and the flag still false, the result is null; once the
        // flag has been read as true, the saved wrapper is returned even without a base context.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory, built from this fragment and the superclass's default factory,
        // creates the ViewModels.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        // The superclass attaches first so that initializeContext has a base context to wrap.
        super.onAttach(context);
        initializeContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Passes while contextWrapper is null; fails if a later attach supplies an activity
        // different from the wrapped one.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone gives every view it inflates the wrapped context.
        return baseInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(baseInflater, this));
    }

    // Injects the fragment's members once, through the generated component.
    protected void inject() {
        if (!injected) {
            // The flag is raised before the injector call, so a second onAttach overload returns
            // here without injecting again.
            injected = true;
            ((GroupMemberFragmentInjector) generatedComponent()).inject((FollowersListFragment) UnsafeCasts.unsafeCast(this));
        }
    }
}
