/*
 * Lets a plain Fragment take part in Hilt. It lazily builds a FragmentComponentManager, wraps the
 * host context and the layout inflater so views can reach the fragment component, and routes
 * default view models through Hilt's factory. Each onAttach overload runs initializeContext and
 * then inject. inject casts the component to IssueWriteFragmentInjector and this object to
 * IssueWriteFragment, so only that subclass can attach without a cast failure.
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

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

public abstract class HiltFragment extends Fragment implements GeneratedComponentManager<Object> {

    /**
     * The lock guards the one-time creation of componentManager. Because that field is volatile,
     * the unlocked first read sees either null or a fully built manager.
     */
    private final Object componentLock = new Object();
    private ContextWrapper contextWrapper;
    private boolean disableGetContext;
    private volatile FragmentComponentManager componentManager;
    /**
     * Set on the first inject so injection happens once. Both onAttach overloads run when a host
     * activity exists, and each calls inject.
     */
    private boolean injected = false;

    HiltFragment() {
        super();
    }

    HiltFragment(int layoutResId) {
        super(layoutResId);
    }

    /**
     * The wrapper and the get-context flag are taken from the base context only on the first call.
     * Later calls keep those first values.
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
            IssueWriteFragmentInjector injector = (IssueWriteFragmentInjector) generatedComponent();
            IssueWriteFragment fragment = (IssueWriteFragment) UnsafeCasts.unsafeCast(this);
            injector.injectIssueWriteFragment(fragment);
        }
    }

    @Override
    public Context getContext() {
        // With no base context, this returns null unless the flag disables that check, in which
        // case it returns the wrapper kept from an earlier attach. The flag starts false, so
        // before any attach the result is null.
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
        // The inflater is cloned with a component-aware wrapper so views inflated by this fragment
        // can reach its Hilt component.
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

        // This check runs before initializeContext, which never rebuilds an existing wrapper. A
        // reattach to a different activity therefore throws IllegalStateException here instead of
        // silently keeping the old wrapper.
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
