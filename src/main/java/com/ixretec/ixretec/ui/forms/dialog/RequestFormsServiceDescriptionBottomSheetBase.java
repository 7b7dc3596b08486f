/*
 * Base class for a BottomSheetDialogFragment that gets its dependencies from a Hilt fragment
 * component. When the sheet attaches, it wraps the host context once and then injects itself
 * through RequestFormsServiceDescriptionBottomSheetInjector, guarded by a flag so this happens at
 * most once. generatedComponent hands out the component held by a FragmentComponentManager that is
 * created lazily under a lock. getContext, onGetLayoutInflater and
 * getDefaultViewModelProviderFactory all rely on that wrapper and component, and getContext yields
 * null until the sheet has a base context.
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

public abstract class RequestFormsServiceDescriptionBottomSheetBase extends BottomSheetDialogFragment implements GeneratedComponentManager<Object> {
    /**
     * Wraps the host context through FragmentComponentManager; it is set once by initializeContext
     * and returned by getContext from then on.
     */
    private ContextWrapper contextWrapper;

    /**
     * Read from the Hilt flag together with the wrapper; until then it is false, and getContext
     * returns null when the base context is null.
     */
    private boolean disableGetContextFix;

    // We use volatile + double check to ensure thread safety.
    private volatile FragmentComponentManager componentManager;

    /**
     * The lock object used only by getComponentManager while it creates the manager.
     */
    private final Object componentManagerLock = new Object();

    /**
     * Set inside inject so that a repeated attach does not inject the members twice.
     */
    private boolean injected = false;

    public RequestFormsServiceDescriptionBottomSheetBase() {
    }

    /**
     * A no-op after the first successful call, so both the wrapper and the flag stay fixed to the
     * first base context seen.
     */
    private void initializeContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * getComponentManager invokes this once at most; a subclass can override it to return another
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
     * The first caller creates the manager inside the lock, and the second null check keeps a
     * racing thread from replacing it; later callers skip the lock.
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
        // Example: before attach the flag is false and the base context is null, so the result is
        // null; once the flag has been read as true, the stored wrapper is returned even after a
        // detach.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory receives this sheet and the superclass's default factory, and
        // ViewModels are built through it.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        // The superclass sets the base context first, which initializeContext then wraps.
        super.onAttach(context);
        initializeContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Passes on the first attach, when no wrapper exists; it fails if the sheet is attached
        // again to an activity different from the one behind the wrapper.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        initializeContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated by this sheet get the context from
        // FragmentComponentManager.createContextWrapper rather than the host's inflater context.
        return baseInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseInflater, this));
    }

    /**
     * Casts the generated component to RequestFormsServiceDescriptionBottomSheetInjector and
     * injects this sheet; the flag is set before that call, so the second onAttach overload skips
     * it.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((RequestFormsServiceDescriptionBottomSheetInjector) generatedComponent()).inject((RequestFormsServiceDescriptionBottomSheet) UnsafeCasts.unsafeCast(this));
        }
    }
}
