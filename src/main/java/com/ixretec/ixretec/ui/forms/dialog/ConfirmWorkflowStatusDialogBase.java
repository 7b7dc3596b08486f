/*
 * Base class for a DialogFragment that connects itself to a Hilt fragment component. On attach it
 * wraps the host context, then injects its members through ConfirmWorkflowStatusDialogInjector at
 * most once per instance. A lazily built FragmentComponentManager backs generatedComponent, and
 * inject casts that component to the injector. getContext, the layout inflater and the default
 * ViewModel factory all go through FragmentComponentManager, so views and ViewModels see the
 * wrapped context. Before attach, getContext returns null, because the wrapper does not exist yet.
 */
package com.ixretec.ixretec.ui.forms.dialog;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

public abstract class ConfirmWorkflowStatusDialogBase extends DialogFragment implements GeneratedComponentManager<Object> {
    /**
     * The host context wrapped by FragmentComponentManager; initializeContext builds it once and
     * the instance keeps it from then on.
     */
    private ContextWrapper contextWrapper;

    /**
     * Stays false until initializeContext reads the Hilt flag; while it is false, getContext
     * returns null whenever the dialog has no base context.
     */
    private boolean disableGetContextFix;

    /**
     * Marked volatile so the unlocked null check in getComponentManager sees a fully built
     * manager.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Keeps inject from running its injection more than once on this instance.
     */
    private boolean injected = false;

    ConfirmWorkflowStatusDialogBase() {
    }

    /**
     * The layout id goes straight to the DialogFragment constructor.
     */
    ConfirmWorkflowStatusDialogBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Only the first call, while contextWrapper is null, builds the wrapper and reads the flag;
     * later calls keep both values even if the base context changes.
     */
    private void initializeContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * getComponentManager calls this at most once; a subclass may override it to supply a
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
     * Double-checked locking: the outer check skips the lock once the manager is set, and the
     * inner check stops two threads from both creating one.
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
        // Example: before onAttach the flag is still false, so a null base context gives null.
        // After a detach where the flag was read as true, the cached wrapper is returned instead.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes this dialog and the superclass's default factory to Hilt's fragment factory,
        // which is then used to create ViewModels.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        // The superclass runs first so that a base context exists before initializeContext wraps
        // it.
        super.onAttach(context);
        initializeContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // On the first attach contextWrapper is null and the check passes; attaching again to an
        // activity other than the one already wrapped fails the check.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through the returned clone see the wrapped context, not the base
        // inflater's context.
        return baseInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(baseInflater, this));
    }

    // Injects the dialog's members once, through the generated component.
    protected void inject() {
        if (!injected) {
            // Both onAttach overloads call inject; because the flag is set first, the second call
            // returns without injecting again.
            injected = true;
            ((ConfirmWorkflowStatusDialogInjector) generatedComponent()).inject((ConfirmWorkflowStatusDialog) UnsafeCasts.unsafeCast(this));
        }
    }
}
