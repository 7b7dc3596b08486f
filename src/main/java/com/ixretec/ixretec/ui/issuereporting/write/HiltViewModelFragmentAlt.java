/*
 * Makes a FormFragment Hilt-aware by building its FragmentComponentManager on demand, wrapping the
 * context and the layout inflater around that component, and delegating default view models to
 * Hilt's factory. On attach, initializeContext runs before inject. inject takes
 * IssueReportInjector from the component and injects this object as an IssueContactStepFragment, a
 * cast that holds only for that subclass. The wrapper and the injection flag are set once per
 * instance.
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

public abstract class HiltViewModelFragmentAlt<VM extends ViewModel> extends FormFragment<VM> implements GeneratedComponentManager<Object> {

    /**
     * Used for the locked second check when componentManager is first created. The volatile field
     * publishes the finished manager to later unlocked reads.
     */
    private final Object componentLock = new Object();
    private ContextWrapper contextWrapper;
    private boolean disableGetContext;
    private volatile FragmentComponentManager componentManager;
    /**
     * Ensures injectReport runs once, even though both onAttach overloads reach inject.
     */
    private boolean injected = false;

    /**
     * The first non-null wrapper wins. The flag is read from the same base context at that moment.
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
            // The injected flag is set before these casts, so a repeat attach does nothing here.
            IssueReportInjector injector = (IssueReportInjector) generatedComponent();
            IssueContactStepFragment fragment = (IssueContactStepFragment) UnsafeCasts.unsafeCast(this);
            injector.injectReport(fragment);
        }
    }

    @Override
    public Context getContext() {
        // Without a base context the result is null unless the flag disables that check. The flag
        // starts false, so a fragment that was never attached returns null.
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
        // The inflater is cloned around a wrapper so that inflated views reach this fragment's
        // component.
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

        // A valid attach either has no wrapper yet or targets the same activity as the wrapper. A
        // different activity throws IllegalStateException before the stale wrapper could be
        // reused.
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
