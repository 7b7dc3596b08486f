package com.ixretec.ixretec.ui.issuereporting.write;

import Da.f_2;
import Ga.c_2;
import Ga.d_2;
import Ga.e_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * Base class for IssueWriteFragment. The context is wrapped once on attach and injection goes
 * through IssueWriteFragmentInjector.
 */
public abstract class HiltFragment extends Fragment implements c_2 {

    private final Object componentLock = new Object();
    private ContextWrapper contextWrapper;
    private boolean disableGetContext;
    /**
     * Volatile so the manager built under the lock is seen fully built by threads that skip the
     * lock.
     */
    private volatile f_2 componentManager;
    /**
     * Never reset, so re-attaching the same instance does not inject again. Both onAttach
     * overloads rely on this.
     */
    private boolean injected = false;

    /**
     * Package-private constructors, so only classes in this package can extend this class.
     */
    HiltFragment() {
        super();
    }

    HiltFragment(int layoutResId) {
        super(layoutResId);
    }

    private void initializeContext() {
        if (contextWrapper == null) {
            // Reads super.getContext(), which is why onAttach calls this only after the base
            // attach.
            contextWrapper = f_2.b(super.getContext(), this);
            disableGetContext = za.a_2.a(super.getContext());
        }
    }

    public final f_2 getComponentManager() {
        if (componentManager == null) {
            // The second null check inside the lock stops two racing callers from each creating a
            // manager.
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
            IssueWriteFragmentInjector injector = (IssueWriteFragmentInjector) v();
            // This cast fails with ClassCastException for any subclass other than
            // IssueWriteFragment.
            IssueWriteFragment fragment = (IssueWriteFragment) e_2.a(this);
            injector.injectIssueWriteFragment(fragment);
        }
    }

    @Override
    public Context getContext() {
        // Returns null before attach unless the stored flag is set. After that it always returns
        // the wrapper, not the host context.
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

        // A second attach is accepted only if the activity matches the one behind the existing
        // wrapper.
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
