package com.ixretec.ixretec.ui.messages;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import androidx.viewbinding.ViewBinding;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.ui2.BaseListFragment;

/**
 * Subclasses must be MessageFragment instances, or the cast in injectFragment throws
 * ClassCastException. Injection runs at most once per instance.
 */
abstract public class HiltMessageListFragment<Adapter extends RecyclerView.Adapter<?>, V extends ViewBinding, DataType>
		extends BaseListFragment<Adapter, V, DataType>
		implements GeneratedComponentManager<Object> {

	// The fragment component manager for this fragment
	private volatile FragmentComponentManager componentManager;
	private final Object componentLock = new Object();
	/**
	 * Set once by initContext and then reused. isHiltContext stays false until that first call.
	 */
	private ContextWrapper contextWrapper;
	private boolean isHiltContext;
	private boolean injected = false;

	private void initContext() {
		// Only the first call sets both fields. A later base context is ignored.
		if (contextWrapper == null) {
			contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
			isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	// Creates the component manager lazily, with double-checked locking.
	public final FragmentComponentManager getComponentManager() {
		// volatile lets the unlocked read see only a fully built manager. createComponentManager
		// runs at most once.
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
			// The flag is set before inject, so both onAttach overloads inject only once. A failed
			// inject is not retried.
			injected = true;
			((MessageFragmentEntryPoint) generatedComponent()).inject(((MessageFragment) UnsafeCasts.unsafeCast(this)));
		}
	}

	@Override
	public Context getContext() {
		if (super.getContext() == null && !isHiltContext) {
			// While not attached, isHiltContext is still false, so this returns null without
			// building a wrapper.
			return null;
		}

		initContext();
		return contextWrapper;
	}

	@Override
	public android.view.LayoutInflater onGetLayoutInflater(android.os.Bundle savedInstanceState) {
		android.view.LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
		// Inflated views get the context from FragmentComponentManager.createContextWrapper instead of the inflater's own.
		return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
	}

	@Override
	public final Object generatedComponent() {
		// The component manager is created on the first call.
		return getComponentManager().generatedComponent();
	}

	/**
	 * This is the only constructor, and it is package-private, so subclasses must pass a layout id
	 * and live in this package.
	 */
	HiltMessageListFragment(int contentLayoutId) {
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

		// The condition holds on first attach, while the wrapper is null. Afterwards, FragmentComponentManager.findActivity of
		// the kept wrapper must be this activity.
		Preconditions.checkState(contextWrapper == null
											|| FragmentComponentManager.findActivity(contextWrapper) == activity,
				"onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

		// Initialize context and inject fragment
		initContext();
		injectFragment();
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		// Returns what DefaultViewModelFactories.getFragmentFactory gives for super's factory.
		return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	}
}
