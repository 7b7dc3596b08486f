package com.ixretec.ixretec.ui.issues;

import Da.f_2;
import Ga.c_2;
import Ga.d_2;
import Ga.e_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.ui2.BaseListFragment;

/**
 * Base list class for WarningsFragment. It wraps the context once and injects through
 * WarningsFragmentInjector on attach.
 */
public abstract class HiltWarningsFragment<Adapter extends RecyclerView.Adapter<?>, V extends B2.a_2, DataType>
		extends BaseListFragment<Adapter, V, DataType> implements c_2 {

    private final Object componentLock = new Object();
    private ContextWrapper contextWrapper;
    private boolean disableGetContext;
    /**
     * Volatile so threads that skip the lock still see a fully constructed manager.
     */
    private volatile f_2 componentManager;
    /**
     * Both onAttach overloads call inject(). This flag, never reset, keeps injection to a single
     * run.
     */
    private boolean injected = false;

    /**
     * The only constructor, and package-private, so subclasses must live in this package and pass
     * a layout resource.
     */
    HiltWarningsFragment(int layoutResId) {
        super(layoutResId);
    }

    private void initializeContext() {
        if (contextWrapper == null) {
            // Reads super.getContext(), so callers run this only after the base onAttach.
            contextWrapper = f_2.b(super.getContext(), this);
            disableGetContext = za.a_2.a(super.getContext());
        }
    }

    public final f_2 getComponentManager() {
        if (componentManager == null) {
            // Double-checked locking: only the first caller under the lock creates the manager.
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected f_2 createComponentManager() {
        return new f_2(this);
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            WarningsFragmentInjector injector = (WarningsFragmentInjector) v();
            // A subclass other than WarningsFragment makes this cast throw ClassCastException.
            WarningsFragment fragment = (WarningsFragment) e_2.a(this);
            injector.injectWarningsFragment(fragment);
        }
    }

    @Override
    public Context getContext() {
        // Returns null before attach when the flag is false. Otherwise callers always get the
        // wrapper.
        if (super.getContext() == null && !disableGetContext) {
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
        super.onAttach(context);
        initializeContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(
                f_2.c(inflater, this));
    }

    @Override
    public final Object v() {
        return getComponentManager().v();
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The first attach passes because the wrapper is null. Later attaches must use the same
        // activity.
        boolean valid = contextWrapper == null
                || f_2.d(contextWrapper) == activity;
        d_2.c(
                valid,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained."
        );
        initializeContext();
        inject();
    }
}
