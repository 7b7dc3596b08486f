package com.ixretec.ixretec.ui.message_write.compose;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * Subclasses must be MessageFormFragment instances, or the cast in injectFragment throws
 * ClassCastException. Injection runs at most once per instance.
 */
public abstract class HiltMessageFormFragment extends Fragment
        implements GeneratedComponentManager<Object> {

    // The fragment component manager for this fragment
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Set once by initContext and then reused. isHiltContext reads false until that first call.
     */
    private ContextWrapper contextWrapper;
    private boolean isHiltContext;
    private boolean injected = false;

    private void initContext() {
        // Only the first call with a null wrapper sets both fields. A later base context is
        // ignored.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Creates the component manager lazily, with double-checked locking.
    public final FragmentComponentManager getComponentManager() {
        // volatile makes the unlocked read safe once the manager is published.
        // createComponentManager is called at most once.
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
     * Creates the component manager. This method can be overridden to return a different component manager if necessary.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * Injects the fragment through its entry point if it has not already been injected.
     */
    protected void injectFragment() {
        if (!injected) {
            // The flag is set before inject so that both onAttach overloads together inject once.
            // An inject that throws is not repeated.
            injected = true;
            ((MessageFormEntryPoint) generatedComponent()).inject(((MessageFormFragment) UnsafeCasts.unsafeCast(this)));
        }
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !isHiltContext) {
            // A fragment that is not attached yet, with isHiltContext still false, gets null here
            // and no wrapper is built.
            return null;
        }

        initContext();
        return contextWrapper;
    }

    @Override
    public android.view.LayoutInflater onGetLayoutInflater(android.os.Bundle savedInstanceState) {
        android.view.LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views receive the context from FragmentComponentManager.createContextWrapper rather than the original inflater's.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // The first call creates the component manager.
        return getComponentManager().generatedComponent();
    }

    /**
     * Package-private, so only subclasses in this package are possible.
     */
    HiltMessageFormFragment() {
    }

    HiltMessageFormFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        injectFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The condition holds on the first attach, while the wrapper is null. On a re-attach,
        // FragmentComponentManager.findActivity of the kept wrapper must equal this activity.
        Preconditions.checkState(contextWrapper == null
                                    || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        // Initialize context and inject fragment
        initContext();
        injectFragment();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The result of DefaultViewModelFactories.getFragmentFactory on super's factory is returned as the default factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

}
