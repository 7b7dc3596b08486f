/*
 * Base class, extending AbstractGroupListFragment, that obtains its dependencies from a Hilt
 * fragment component. When it attaches, it wraps the host context once and then injects through
 * GroupSelectionFragmentInjector, guarded so this happens at most once. generatedComponent comes
 * from a FragmentComponentManager created lazily under double-checked locking. The context,
 * inflater and ViewModel factory overrides all route through FragmentComponentManager, and
 * getContext returns null while there is no base context.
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

public abstract class GroupSelectionFragmentBase extends AbstractGroupListFragment implements GeneratedComponentManager<Object> {
    /**
     * The host context wrapped once by initializeContext and then returned by getContext.
     */
    private ContextWrapper contextWrapper;

    /**
     * Read together with the wrapper; until then it is false, so a null base context makes
     * getContext return null.
     */
    private boolean disableGetContextFix;

    /**
     * Volatile so that the unlocked fast path in getComponentManager is correct across threads.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Lets inject run its injection only once, although it is called from both attach overloads.
     */
    private boolean injected = false;

    public GroupSelectionFragmentBase() {
    }

    /**
     * Acts only while contextWrapper is null, so the wrapper and the flag reflect the first base
     * context.
     */
    private void initializeContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * getComponentManager calls this once at most; a subclass may override it to return another
     * manager.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Only the first caller to find the field null inside the lock creates the manager; every
     * later call returns the stored instance.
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
        // Example: before attach the flag is false and the base context is null, so the result is
        // null; if the flag was read as true earlier, the wrapper is returned even after
        // detaching.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // ViewModels are created by Hilt's fragment factory, which is built from this fragment and
        // the superclass's default factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        // super comes first so that a base context exists for initializeContext.
        super.onAttach(context);
        initializeContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The check passes on the first attach, when there is no wrapper; it fails on a later
        // attach whose activity differs from the wrapped one.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through the clone see the wrapped context, not the base inflater's
        // context.
        return baseInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(baseInflater, this));
    }

    // Injects the fragment's members once, through the generated component.
    protected void inject() {
        if (!injected) {
            // The flag is set before injecting, so when the other onAttach overload also calls
            // inject, nothing more happens.
            injected = true;
            ((GroupSelectionFragmentInjector) generatedComponent()).inject((MembersListFragment) UnsafeCasts.unsafeCast(this));
        }
    }
}
