package com.ixretec.ixretec.ui.group;

import Da.f_2;

import Ga.e_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

/**
 * GroupListFragment base that wraps its context and injects MembersListFragment members on the
 * first attach.
 */
public abstract class GroupSelectionFragmentBase extends GroupListFragment implements Ga.c_2 {
    private ContextWrapper contextWrapper;

    private boolean disableGetContextFix;

    /**
     * Volatile so that the unlocked first null check is safe alongside the locked creation.
     */
    private volatile f_2 componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    public GroupSelectionFragmentBase() {
    }

    private void initializeContext() {
        if (contextWrapper == null) {
            contextWrapper = f_2.b(super.getContext(), this);
            // Read only when the wrapper is first created. Until then it is false, and a detached
            // getContext() returns null.
            disableGetContextFix = za.a_2.a(super.getContext());
        }
    }

    protected f_2 createComponentManager() {
        return new f_2(this);
    }

    @Override
    public final Object v() {
        return getComponentManager().v();
    }

    public final f_2 getComponentManager() {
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
        // Once the flag is set, the cached wrapper is returned even after detach.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return Ca.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        // super.onAttach first, so the wrapper is built from a non-null base context.
        super.onAttach(context);
        initializeContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The first wrapper is kept, so reattaching to a different activity fails this check.
        Ga.d_2.c(
                contextWrapper == null || f_2.d(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
        return baseInflater.cloneInContext(
                f_2.c(baseInflater, this));
    }

    // Injects the fragment's members once, through the generated component.
    protected void inject() {
        if (!injected) {
            // Set before the call, so a throwing injection is not retried.
            injected = true;
            ((GroupSelectionFragmentInjector) v()).inject((MembersListFragment) e_2.a(this));
        }
    }
}
