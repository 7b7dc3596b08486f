/*
 * Adds a second injection pass on top of FilesFragment. The overridden inject takes the generated
 * component from this object itself, treated as a GeneratedComponentManager, and injects it as a
 * SubDirectoryFragment. Context wrapping and the getContext, inflater and onAttach hooks follow
 * the same pattern as the other Hilt bases here. This class keeps its own wrapper, contextOk and
 * injected state.
 */
package com.ixretec.ixretec.ui.files;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;

/**
 * Hilt-aware base that injects {@link SubDirectoryFragment} on attach.
 */
public abstract class HiltFilesFragment extends FilesFragment {
    private boolean contextOk;
    private ContextWrapper contextWrapper;
    private boolean injected = false;

    private void initContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextOk = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    protected void inject() {
        // This private flag is separate from any flag in the superclass, so the sub-directory
        // injection runs once on its own.
        if (this.injected) {
            return;
        }
        this.injected = true;
        // No component manager is held here; the cast assumes the runtime object implements
        // GeneratedComponentManager.
        SubDirectoryFragmentInjector injector = (SubDirectoryFragmentInjector) ((GeneratedComponentManager<?>) UnsafeCasts
                .unsafeCast(this)).generatedComponent();
        injector.injectSubDirectoryFragment((SubDirectoryFragment) UnsafeCasts.unsafeCast(this));
    }

    @Override
    public Context getContext() {
        // contextOk is false until the first wrap, so a missing platform context before attach
        // yields null.
        if (super.getContext() == null && !this.contextOk) {
            return null;
        }
        initContext();
        return this.contextWrapper;
    }

    @Override
    public void onAttach(Context context) {
        // super.onAttach runs first, then this class wraps its own context and performs its own
        // injection.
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
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper tmpContextWrapper = this.contextWrapper;
        // Throws with the given message if the wrapper already built here belongs to a different
        // activity.
        Preconditions.checkState(tmpContextWrapper == null || FragmentComponentManager.findActivity(tmpContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        inject();
    }
}
