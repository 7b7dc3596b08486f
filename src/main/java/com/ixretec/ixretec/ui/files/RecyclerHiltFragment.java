/*
 * Makes a BaseListFragment Hilt-injectable. The first attach wraps the host context and asks a
 * lazily created, fragment-scoped component to inject the fragment as a FilesFragment. getContext
 * and onGetLayoutInflater return contexts wrapped by FragmentComponentManager, and the default
 * view-model factory passes through Hilt's fragment factory. Both onAttach overloads call
 * initContext then inject, and their guards let only the first call do work.
 */
package com.ixretec.ixretec.ui.files;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.ui2.BaseListFragment;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import androidx.viewbinding.ViewBinding;

/**
 * Hilt-aware list fragment base that injects {@link FilesFragment} on attach.
 */
public abstract class RecyclerHiltFragment<Adapter extends RecyclerView.Adapter<?>, V extends ViewBinding, DataType> extends BaseListFragment<Adapter, V, DataType> implements GeneratedComponentManager<Object> {
    private ContextWrapper contextWrapper;
    private boolean contextOk;
    /**
     * Volatile so the unlocked read in getComponentManager sees a fully built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock;
    private boolean injected;

    /**
     * The only constructor is package-private and requires a layout id, which it hands to
     * BaseListFragment.
     */
    RecyclerHiltFragment(int layoutId) {
        super(layoutId);
        // The lock and flag are set here because every instance goes through this constructor.
        this.componentLock = new Object();
        this.injected = false;
    }

    private void initContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Sampled once, together with the wrapper. When true, getContext keeps returning the
            // wrapper after the platform context turns null.
            this.contextOk = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    // The second null check under the lock keeps two racing threads from creating
                    // two managers.
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        if (this.injected) {
            return;
        }
        // Marked before the call, so a failed injection is not attempted again.
        this.injected = true;
        FilesFragmentInjector injector = (FilesFragmentInjector) generatedComponent();
        injector.injectFilesFragment((FilesFragment) UnsafeCasts.unsafeCast(this));
    }

    public Context getContext() {
        // Before the first attach contextOk is false, so a missing platform context yields null.
        if (super.getContext() == null && !this.contextOk) {
            return null;
        }
        initContext();
        return this.contextWrapper;
    }

    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory receives the inherited default factory as its delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        inject();
    }

    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater around a FragmentComponentManager wrapper, so views inflated for
        // this fragment see the wrapped context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper tmpContextWrapper = this.contextWrapper;
        // Fails with the given message when a wrapper already exists for a different activity, as
        // with an instance retained across activities.
        Preconditions.checkState(tmpContextWrapper == null || FragmentComponentManager.findActivity(tmpContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        inject();
    }
}
