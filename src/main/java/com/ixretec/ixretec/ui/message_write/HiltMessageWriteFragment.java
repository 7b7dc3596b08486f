package com.ixretec.ixretec.ui.message_write;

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
 * Subclasses must be NewMessageWriteFragment instances, or the cast in injectFragment throws
 * ClassCastException. Injection runs at most once per instance.
 */
public abstract class HiltMessageWriteFragment extends Fragment
		implements GeneratedComponentManager<Object> {

	// The fragment component manager for this fragment
	private volatile FragmentComponentManager componentManager;
	private final Object componentLock = new Object();
	/**
	 * Set once by initContext and then kept for the fragment's lifetime. isHiltContext stays false
	 * until that first call.
	 */
	private ContextWrapper contextWrapper;
	private boolean isHiltContext;
	private boolean injected = false;

	private void initContext() {
		// Only the first call sets both fields. Later calls keep the first wrapper even if
		// super.getContext() has since changed.
		if (contextWrapper == null) {
			contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
			isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	// Creates the component manager lazily, with double-checked locking.
	public final FragmentComponentManager getComponentManager() {
		// The field is volatile, so the unlocked first read never sees a half-built manager.
		// createComponentManager runs at most once per instance.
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
			// The flag is set before inject, so injection happens only once even though both
			// onAttach overloads call this. If inject throws, it is not retried.
			injected = true;
			((NewMessageWriteEntryPoint) generatedComponent()).inject(((NewMessageWriteFragment) UnsafeCasts.unsafeCast(this)));
		}
	}

	@Override
	public Context getContext() {
		// If super.getContext() is null and we're NOT in Hilt context, return null
		if (super.getContext() == null && !isHiltContext) {
			// Before the first initContext, isHiltContext is false, so a detached fragment returns
			// null here instead of building a wrapper.
			return null;
		}

		initContext();
		return contextWrapper;
	}

	@Override
	public android.view.LayoutInflater onGetLayoutInflater(android.os.Bundle savedInstanceState) {
		android.view.LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
		// Views inflated for this fragment get the context from FragmentComponentManager.createContextWrapper instead of the inflater's
		// own.
		return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
	}

	@Override
	public final Object generatedComponent() {
		// The component manager is created on the first call.
		return getComponentManager().generatedComponent();
	}

	/**
	 * These constructors are package-private, so only classes in this package can extend this one.
	 */
	HiltMessageWriteFragment() {
		// Constructor stays lightweight - no component manager creation
	}

	HiltMessageWriteFragment(int contentLayoutId) {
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

		// On first attach the wrapper is still null, so the condition holds. On a later attach,
		// FragmentComponentManager.findActivity of the kept wrapper must be this same activity.
		Preconditions.checkState(contextWrapper == null
									|| FragmentComponentManager.findActivity(contextWrapper) == activity,
				"onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

		// Initialize context and inject fragment
		initContext();
		injectFragment();
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		// The factory from super is handed to DefaultViewModelFactories.getFragmentFactory, and its result is what callers receive.
		return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	}

}
