/*
 * Hilt injection for a plain fragment. The first attach wraps the host context, and a
 * FragmentComponentManager built on demand supplies the component that injects the fragment as a
 * FootfallFragment. getContext returns the wrapped context, which is also used for layout
 * inflation, and the default view-model factory is routed through Hilt's fragment factory. Either
 * onAttach overload runs initContext before inject, and both are guarded so a repeat call does
 * nothing new.
 */
package com.ixretec.ixretec.ui.footfall;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class HiltFootfallFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Volatile so the unlocked check in getComponentManager never sees a half-built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private ContextWrapper contextWrapper;
    /**
     * When FragmentGetContextFix reports the fix disabled, this lets getContext return the old
     * wrapper after detach instead of null.
     */
    private boolean contextOk;
    private final Object componentLock = new Object();
    private boolean injected = false;

    /**
     * Both constructors are package-private, which limits subclasses to this package; the
     * layout-id form passes the id to Fragment.
     */
    HiltFootfallFragment() {
    }

    HiltFootfallFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void initContext() {
        // Created only on the first call, so later context changes do not replace the wrapper.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextOk = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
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

    /**
     * Hook for subclasses, called only from the locked section of getComponentManager.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        if (!injected) {
            // Set before the injection, so a throw there still leaves the fragment marked as
            // injected.
            injected = true;
            FootfallFragmentInjector injector = (FootfallFragmentInjector) generatedComponent();
            injector.injectFootfallFragment((FootfallFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // On a fresh fragment contextOk is false, so null comes back until a platform context
        // exists.
        if (super.getContext() == null && !contextOk) {
            return null;
        } else {
            initContext();
            return contextWrapper;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory gets the inherited default as its delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper tmpContextWrapper = contextWrapper;
        // Passes when no wrapper exists yet or when the existing one belongs to this same
        // activity; otherwise it throws.
        Preconditions.checkState(tmpContextWrapper == null || FragmentComponentManager.findActivity(tmpContextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        inject();
    }
}
