/*
 * Adds Hilt wiring for a ViewIssueFragment on top of BaseListFragment, whose adapter, view binding
 * and data types pass straight through. On attach the host context is wrapped once and the
 * fragment's members are injected through ViewIssueFragmentEntryPoint, once per instance. A lazily
 * created FragmentComponentManager, guarded by double-checked locking, owns the component that
 * inject and generatedComponent use. getContext, onGetLayoutInflater and the default view-model
 * factory all route lookups through that component.
 */
package com.ixretec.ixretec.ui.issuereporting;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.ui2.BaseListFragment;
import androidx.viewbinding.ViewBinding;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Hilt base for {@link ViewIssueFragment}: provides the component-aware context and injects the
 * fragment once it is attached.
 */
public abstract class ListFragmentBase<Adapter extends RecyclerView.Adapter<?>, V extends ViewBinding, DataType> extends BaseListFragment<Adapter, V, DataType> implements GeneratedComponentManager<Object> {
    /**
     * Made once from the base context on the first initializeContext call and reused afterwards,
     * including after a re-attach.
     */
    private ContextWrapper contextWrapper;
    /**
     * Read from the base context alongside the wrapper; when true, getContext keeps returning the
     * wrapper after the base context is cleared.
     */
    private boolean disableGetContext;

    /**
     * volatile so the first, unlocked read in componentManager() sees a fully constructed manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Lets inject run its body once, although both onAttach overloads call it.
     */
    private boolean injected = false;

    private void initializeContext() {
        // Work happens only on the first call, so the wrapper and flag come from the first base
        // context seen.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            // Checking for null again under the lock keeps two threads from each building a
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
     * The sole constructor forwards a layout resource to BaseListFragment; package-private access
     * restricts subclasses to this package.
     */
    ListFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    protected void inject() {
        if (!injected) {
            // The flag is set before injecting, so an injection that throws is not retried on the
            // next attach.
            injected = true;
            ViewIssueFragmentEntryPoint fragmentComponent = (ViewIssueFragmentEntryPoint) generatedComponent();
            // The cast holds only when this object is a ViewIssueFragment.
            fragmentComponent.injectViewIssueFragment((ViewIssueFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Before the first initializeContext the flag is false, so a detached fragment returns
        // null; afterwards a true flag makes it return the cached wrapper even with no base
        // context.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        initializeContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is handed to Hilt's factory as its delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    // Called as early as possible, prior to onCreate()
    @Override
    public void onAttach(Context context) {
        // super runs first so the wrapper has a base context to wrap; Fragment's onAttach(Context)
        // also calls the Activity overload, and the injected flag absorbs that repeat.
        super.onAttach(context);
        initializeContext();
        inject();
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The wrapper is null on a first attach, so the check passes; on a repeat attach it must
        // lead to the same activity or checkState throws.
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
        // Served by the lazily built manager, so it is available from onAttach onward.
        return componentManager().generatedComponent();
    }
}
