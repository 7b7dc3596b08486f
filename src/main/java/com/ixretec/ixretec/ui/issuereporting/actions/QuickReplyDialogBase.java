/*
 * Gives a QuickReplyDialog, built on DialogFragment, its Hilt wiring. On attach the host context
 * is wrapped once and the dialog's members are injected through QuickReplyDialogEntryPoint, once
 * per instance. A FragmentComponentManager created lazily under a lock owns the component that
 * inject and generatedComponent use. getContext, onGetLayoutInflater and the default view-model
 * factory all route through that component, so the dialog's views resolve against it too.
 */
package com.ixretec.ixretec.ui.issuereporting.actions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import app.assignees.QuickReplyDialogEntryPoint;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Hilt base for {@link QuickReplyDialog}: provides the component-aware context and injects the
 * dialog once it is attached.
 */
public abstract class QuickReplyDialogBase extends DialogFragment implements GeneratedComponentManager<Object> {
    /**
     * Created from the first base context seen and reused afterwards, even across a later attach.
     */
    private ContextWrapper contextWrapper;
    /**
     * Read from the base context with the wrapper; when true, getContext returns the wrapper after
     * the base context becomes null.
     */
    private boolean disableGetContext;

    /**
     * volatile so a thread reading it without the lock sees a fully built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Lets inject run its body once, although both onAttach overloads call it.
     */
    private boolean injected = false;

    private void initializeContext() {
        // Later calls leave the first wrapper and flag untouched.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            // The repeated null test inside the lock stops two racing threads from each creating a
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
     * The only constructor forwards a layout resource to DialogFragment; being package-private, it
     * keeps subclasses in this package.
     */
    QuickReplyDialogBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    protected void inject() {
        if (!injected) {
            // Set before injecting, so an injection that throws is not attempted again on a later
            // attach.
            injected = true;
            QuickReplyDialogEntryPoint fragmentComponent = (QuickReplyDialogEntryPoint) generatedComponent();
            // The cast holds only when this object is a QuickReplyDialog.
            fragmentComponent.injectQuickReplyDialog((QuickReplyDialog) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Until initializeContext first runs the flag is false, so a detached dialog gets null;
        // once a true flag is read, the cached wrapper is returned without a base context.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        initializeContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory takes the superclass factory as its delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    // Called as early as possible, prior to onCreate()
    @Override
    public void onAttach(Context context) {
        // super must run first so a base context exists for the wrapper; Fragment's
        // onAttach(Context) also calls the Activity overload, which the injected flag absorbs.
        super.onAttach(context);
        initializeContext();
        inject();
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Passes on a first attach while the wrapper is null; on a repeat attach the cached
        // wrapper must resolve to the same activity or checkState throws.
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
        // Goes through the lazily created manager, so inject can call it during onAttach.
        return componentManager().generatedComponent();
    }
}
