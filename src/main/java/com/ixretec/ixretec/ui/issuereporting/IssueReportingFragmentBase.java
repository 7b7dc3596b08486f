/*
 * Provides the Hilt wiring for an IssueReportingFragment on top of a plain Fragment. On attach it
 * wraps the host context once and injects the fragment's members through IssueReportingEntryPoint,
 * once per instance. A FragmentComponentManager created lazily with double-checked locking owns
 * the fragment component behind inject and generatedComponent. getContext, onGetLayoutInflater and
 * the default view-model factory hand out objects routed through that component.
 */
package com.ixretec.ixretec.ui.issuereporting;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Hilt base for {@link IssueReportingFragment}: provides the component-aware context and injects
 * the fragment once it is attached.
 */
public abstract class IssueReportingFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Set lazily by componentManager(); volatile so readers outside the lock never see a partly
     * built manager.
     */
    private volatile FragmentComponentManager componentManager;
    /**
     * Created from the first base context seen and then reused, even across a later attach.
     */
    private ContextWrapper contextWrapper;
    /**
     * Taken from the base context with the wrapper; when true, getContext returns the wrapper even
     * after the base context becomes null.
     */
    private boolean disableGetContext;
    private final Object componentManagerLock = new Object();
    /**
     * Lets inject run its body once, although both onAttach overloads call it.
     */
    private boolean injected = false;

    private void initializeContext() {
        // Does work only on the first call; afterwards the original wrapper and flag stay.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            // Re-checking for null inside the lock prevents two threads from each creating a
            // manager.
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates the component manager; subclasses may override this.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * Package-private constructors confine subclasses to this package; the int form forwards a
     * layout resource to Fragment.
     */
    IssueReportingFragmentBase() {
        super();
    }

    IssueReportingFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    protected void inject() {
        if (!injected) {
            // The flag is raised before injecting, so an injection that throws is not retried on a
            // later attach.
            injected = true;
            IssueReportingEntryPoint fragmentComponent = (IssueReportingEntryPoint) generatedComponent();
            // The cast holds only when this object is an IssueReportingFragment.
            fragmentComponent.injectIssueReportingFragment(
                    (IssueReportingFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // The flag stays false until initializeContext first runs, so a detached fragment gets
        // null; once a true flag is read, the cached wrapper is returned without a base context.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        initializeContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory is given the superclass factory as its delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    // Called as early as possible, prior to onCreate()
    @Override
    public void onAttach(Context context) {
        // super first, so the base context exists before the wrapper is built; Fragment's
        // onAttach(Context) also calls the Activity overload, and the injected flag absorbs that
        // second call.
        super.onAttach(context);
        initializeContext();
        inject();
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // A first attach passes with a null wrapper; a repeat attach passes only when the cached
        // wrapper finds the same activity, else checkState throws.
        boolean nullOrSameAsActivity = contextWrapper == null
                || FragmentComponentManager.findActivity(contextWrapper) == activity;
        Preconditions.checkState(
                nullOrSameAsActivity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");

        initializeContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // Clone the inflater so it uses the component-aware context
        result = result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
        return result;
    }

    @Override
    public final Object generatedComponent() {
        // Backed by the lazily created manager, so inject can reach it from onAttach.
        return componentManager().generatedComponent();
    }
}
