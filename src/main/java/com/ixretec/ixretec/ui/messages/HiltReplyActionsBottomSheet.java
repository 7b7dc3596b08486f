package com.ixretec.ixretec.ui.messages;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Subclasses must be ReplyActionsBottomSheetDialog instances, or the cast in injectFragment throws
 * ClassCastException. Injection runs at most once per instance.
 */
abstract public class HiltReplyActionsBottomSheet extends BottomSheetDialogFragment
		implements GeneratedComponentManager<Object> {

	// The fragment component manager for this fragment
	private volatile FragmentComponentManager componentManager;
	private final Object componentLock = new Object();
	private ContextWrapper contextWrapper;
	/**
	 * Set once by initContext and then reused. isHiltContext is false until that first call.
	 */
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
		// volatile keeps the unlocked read from seeing a half-built manager.
		// createComponentManager runs at most once.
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
	 * Injects the dialog through its entry point if it has not already been injected.
	 */
	protected void injectFragment() {
		if (!injected) {
			// The flag is set before inject, so both onAttach overloads inject only once. A failed
			// inject is not retried.
			injected = true;
			((ReplyActionsEntryPoint) generatedComponent()).inject(((ReplyActionsBottomSheetDialog) UnsafeCasts.unsafeCast(this)));
		}
	}

	@Override
	public Context getContext() {
		if (super.getContext() == null && !isHiltContext) {
			// Before attach, with isHiltContext still false, this returns null and no wrapper is
			// built.
			return null;
		}

		initContext();
		return contextWrapper;
	}

	@Override
	public android.view.LayoutInflater onGetLayoutInflater(android.os.Bundle savedInstanceState) {
		android.view.LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
		// Views inflated for the dialog get the context from FragmentComponentManager.createContextWrapper.
		return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
	}

	@Override
	public final Object generatedComponent() {
		// The component manager is created on the first call.
		return getComponentManager().generatedComponent();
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

		// This holds on first attach, while the wrapper is null. On re-attach, FragmentComponentManager.findActivity of the
		// kept wrapper must be this activity.
		Preconditions.checkState(contextWrapper == null
									|| FragmentComponentManager.findActivity(contextWrapper) == activity,
				"onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

		// Initialize context and inject fragment
		initContext();
		injectFragment();
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		// The result of DefaultViewModelFactories.getFragmentFactory on super's factory is used as the default.
		return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	}
}
