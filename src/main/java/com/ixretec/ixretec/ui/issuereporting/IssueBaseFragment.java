/*
 * Gives an IssueListFragment, built on BaseResourceFragment with a view binding type V, its Hilt
 * wiring. On attach the host context is wrapped once and the fragment's members are injected
 * through IssueDetailEntryPoint, once per instance. A FragmentComponentManager created lazily
 * under a lock owns the component that inject and generatedComponent use. getContext,
 * onGetLayoutInflater and the default view-model factory all route through that component.
 */
package com.ixretec.ixretec.ui.issuereporting;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui2.BaseResourceFragment;
import androidx.viewbinding.ViewBinding;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Hilt base for {@link IssueListFragment}: provides the component-aware context and injects the
 * fragment once it is attached.
 */
public abstract class IssueBaseFragment<V extends ViewBinding> extends BaseResourceFragment<V> implements GeneratedComponentManager<Object> {
    /**
     * Built once from the base context on first use and reused afterwards, including after a
     * re-attach.
     */
    private ContextWrapper contextWrapper;
    /**
     * Captured from the base context alongside the wrapper; when true, getContext still returns
     * the wrapper once the base context is null.
     */
    private boolean disableGetContext;

    /**
     * volatile so the unsynchronized first read in componentManager() sees a completely
     * constructed manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Lets inject run its body once, although onAttach(Context) and onAttach(Activity) both call
     * it.
     */
    private boolean injected = false;

    private void initializeContext() {
        // Later calls are no-ops, so the wrapper and flag reflect the first base context seen.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            // The null check is repeated inside the lock so two threads cannot each build a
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
     * The only constructor takes a layout resource and passes it to BaseResourceFragment; being
     * package-private, it limits subclasses to this package.
     */
    IssueBaseFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    protected void inject() {
        if (!injected) {
            // Set before injecting, so an injection that throws is not attempted again on the next
            // attach.
            injected = true;
            IssueDetailEntryPoint fragmentComponent = (IssueDetailEntryPoint) generatedComponent();
            // The cast holds only when this object is an IssueListFragment.
            fragmentComponent.injectDetailFragment((IssueListFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Before any initializeContext the flag is still false, so a detached fragment yields
        // null; after it, a true flag lets the cached wrapper be returned without a base context.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        initializeContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed to Hilt's factory as its delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    // Called as early as possible, prior to onCreate()
    @Override
    public void onAttach(Context context) {
        // super must run first so a base context exists for the wrapper; Fragment's
        // onAttach(Context) also invokes the Activity overload, and the injected flag absorbs that
        // second call.
        super.onAttach(context);
        initializeContext();
        inject();
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Null on a first attach, so the check passes; on a repeat attach the cached wrapper must
        // resolve to the same activity or checkState throws.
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
        // Goes through the lazily built manager, so it works as early as onAttach.
        return componentManager().generatedComponent();
    }
}
