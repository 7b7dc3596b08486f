/*
 * Adds Hilt field injection to a bottom-sheet dialog fragment. On attach it wraps the host context
 * once through FragmentComponentManager, then injects the fragment a single time by casting the
 * lazily made component from generatedComponent() to BottomSheetInjector. One component manager
 * backs both generatedComponent() and inject(), and the kept wrapper is what getContext() hands
 * out. Attaching again to a different activity fails the state check in onAttach(Activity).
 */
package com.ixretec.ixretec.ui.messages.event_registration;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public abstract class EventRegistrationBottomSheetBase extends BottomSheetDialogFragment implements GeneratedComponentManager<Object> {

    /**
     * Volatile so that a manager created under the lock by componentManager() is seen fully built
     * by other threads.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object lock = new Object();

    private boolean injected = false;
    /**
     * Made on the first attach and never cleared, so later attaches reuse it.
     */
    private ContextWrapper contextWrapper;
    /**
     * Set together with the wrapper; when true, getContext() still returns the wrapper after
     * super.getContext() turns null.
     */
    private boolean isActivityContext;

    private void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            // The onAttach overloads call this only after super.onAttach, so super.getContext()
            // already holds the host here.
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.isActivityContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        if (!this.injected) {
            // The flag is set before injecting, so repeat or reentrant calls do nothing and a
            // failed injection is never retried. The result of generatedComponent() must be a BottomSheetInjector.
            this.injected = true;
            ((BottomSheetInjector) generatedComponent()).injectBottomSheet(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Before the first attach the wrapper and the flag are both unset, so a missing host gives
        // null rather than a wrapper around null.
        if (super.getContext() == null && !this.isActivityContext) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.lock) {
                // Checked again under the lock so that two threads racing here create only one
                // manager.
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // If both onAttach overloads run for one attach, the injected flag turns the second
        // inject() into a no-op.
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The clone carries a context wrapped with this fragment, and the inflater returned by
        // super is left as it was.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // This passes only on the first attach, or when FragmentComponentManager.findActivity of the kept wrapper is this
        // activity, because the wrapper is never rebuilt.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }
}
