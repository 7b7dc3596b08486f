/*
 * Adds Hilt support to a FormFragment by lazily creating a FragmentComponentManager, wrapping the
 * context and the layout inflater, and supplying Hilt's default view model factory. Both onAttach
 * overloads call initializeContext and then inject. inject obtains IssueFragmentInjector from the
 * component and injects this object as an IssueCategoryFragment, so only that subclass can pass
 * the cast. The context wrapper and the injected flag are written once and then kept.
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

public abstract class HiltViewModelFragment<VM extends ViewModel> extends FormFragment<VM> implements GeneratedComponentManager<Object> {

    /**
     * Held only while creating componentManager. Because the field is volatile, the double check
     * outside the lock sees a complete manager.
     */
    private final Object componentLock = new Object();
    private ContextWrapper contextWrapper;
    private boolean disableGetContext;
    private volatile FragmentComponentManager componentManager;
    /**
     * Makes inject idempotent. Attaching can call it from both onAttach overloads.
     */
    private boolean injected = false;

    /**
     * Only the first call with a null wrapper builds it and records the get-context flag. Later
     * base contexts are ignored.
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
            // The component is cast to the entry point, whose injectFragment fills the fragment's
            // dependencies.
            IssueFragmentInjector injector = (IssueFragmentInjector) generatedComponent();
            IssueCategoryFragment fragment = (IssueCategoryFragment) UnsafeCasts.unsafeCast(this);
            injector.injectFragment(fragment);
        }
    }

    @Override
    public Context getContext() {
        // Returns null when there is no base context, unless the flag disables this check. In that
        // case the existing wrapper, or null before any attach, is returned.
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
        // The clone uses a wrapper so that views inflated here resolve the fragment component.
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

        // This validation must precede initializeContext. A wrapper made for an earlier activity
        // would otherwise be kept, so a mismatch throws IllegalStateException.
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
