/*
 * Adds Hilt support to a BaseListFragment, which is parameterised by adapter, view binding and
 * data types. It lazily creates a FragmentComponentManager, wraps the context and the layout
 * inflater so views can reach the fragment component, and hands default view models to Hilt's
 * factory. Each onAttach overload prepares the wrapper and then calls inject. inject takes
 * WarningsFragmentInjector from the component and injects this object as a WarningsFragment, so
 * only that subclass survives the cast. The only constructor requires a layout resource id, which
 * is passed straight to the base class.
 */
package com.ixretec.ixretec.ui.issues;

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

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.ui2.BaseListFragment;

public abstract class HiltWarningsFragment<Adapter extends RecyclerView.Adapter<?>, V extends ViewBinding, DataType>
		extends BaseListFragment<Adapter, V, DataType> implements GeneratedComponentManager<Object> {

    /**
     * Serialises the one-time creation of componentManager. The volatile field lets the unlocked
     * check see a fully built manager.
     */
    private final Object componentLock = new Object();
    private ContextWrapper contextWrapper;
    private boolean disableGetContext;
    private volatile FragmentComponentManager componentManager;
    /**
     * Set on the first inject so that the two onAttach overloads, which both run for an activity
     * host, inject only once.
     */
    private boolean injected = false;

    HiltWarningsFragment(int layoutResId) {
        super(layoutResId);
    }

    /**
     * The wrapper is built from the first base context and never replaced. The get-context flag is
     * captured at the same moment.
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
            WarningsFragmentInjector injector = (WarningsFragmentInjector) generatedComponent();
            WarningsFragment fragment = (WarningsFragment) UnsafeCasts.unsafeCast(this);
            injector.injectWarningsFragment(fragment);
        }
    }

    @Override
    public Context getContext() {
        // Gives null when no base context exists, unless the flag disables that check, in which
        // case the kept wrapper is returned. Because the flag starts false, the result is null
        // before any attach.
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
        // The cloned inflater carries a wrapper, so views inflated for the list can resolve this
        // fragment's component.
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
        // Checked before initializeContext, because the wrapper is never rebuilt. Attaching to a
        // different activity throws IllegalStateException rather than keeping a wrapper tied to
        // the old one.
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
