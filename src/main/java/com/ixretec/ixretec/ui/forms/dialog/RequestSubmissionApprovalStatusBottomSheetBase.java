/*
 * Base class for a BottomSheetDialogFragment that joins a Hilt fragment component. onAttach wraps
 * the host context once and then injects the sheet through
 * RequestSubmissionApprovalStatusBottomSheetInjector, with a flag that limits this to one
 * injection per instance. A FragmentComponentManager is built on first use under double-checked
 * locking and supplies generatedComponent. The overridden getContext, layout inflater and
 * ViewModel factory all route through that manager's wrapper or component, and getContext returns
 * null while there is no base context.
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

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public abstract class RequestSubmissionApprovalStatusBottomSheetBase extends BottomSheetDialogFragment implements GeneratedComponentManager<Object> {
    /**
     * The wrapped host context; initializeContext creates it once, and getContext returns it
     * afterwards.
     */
    private ContextWrapper contextWrapper;

    /**
     * False until initializeContext reads the Hilt flag; while it is false, a null base context
     * makes getContext return null.
     */
    private boolean disableGetContextFix;

    /**
     * Volatile so that a thread which skips the lock in getComponentManager never sees a partly
     * built manager.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Ensures the members are injected at most once, even though inject is called from both
     * onAttach overloads.
     */
    private boolean injected = false;

    public RequestSubmissionApprovalStatusBottomSheetBase() {
    }

    /**
     * Runs its body only while contextWrapper is null, so the first base context decides both the
     * wrapper and the flag.
     */
    private void initializeContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * getComponentManager calls this at most once; subclasses may override it to supply another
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
     * The unlocked check avoids the lock after creation, and the locked recheck prevents two
     * threads from each creating a manager.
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
        // Example: before attach the base context is null and the flag is false, so the result is
        // null; if the flag was read as true, a later detached call still returns the saved
        // wrapper.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Uses Hilt's fragment factory, built from this sheet and the superclass's default
        // factory, to create ViewModels.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        // The call to super must come first so that initializeContext has a base context to wrap.
        super.onAttach(context);
        initializeContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The check passes on the first attach, when the wrapper is null; it fails if a later
        // attach brings a different activity from the wrapped one.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries the wrapped context into every view it inflates.
        return baseInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(baseInflater, this));
    }

    // Injects the bottom sheet's members once, through the generated component.
    protected void inject() {
        if (!injected) {
            // The flag is raised before injecting, so when the second onAttach overload reaches
            // this point it returns without injecting again.
            injected = true;
            ((RequestSubmissionApprovalStatusBottomSheetInjector) generatedComponent()).inject((RequestSubmissionApprovalStatusBottomSheet) UnsafeCasts.unsafeCast(this));
        }
    }
}
