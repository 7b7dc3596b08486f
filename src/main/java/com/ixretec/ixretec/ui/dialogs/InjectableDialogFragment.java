/*
 * Adds Hilt injection to a dialog fragment. On attach it builds a context wrapper, then injects
 * this instance once through the entry point that it casts from generatedComponent. The component
 * manager is created lazily under a lock. getContext, the layout inflater and the view-model
 * factory all go through Hilt, so anything the fragment creates resolves against its component.
 * The package-private constructor keeps subclasses in this package.
 */
package com.ixretec.ixretec.ui.dialogs;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.lifecycle.ViewModelProvider;

import di.CompanyListDialogInjector;

/**
 * inject requires generatedComponent() to implement CompanyListDialogInjector and this to be a
 * CompanyListDialogFragment, or its casts throw ClassCastException.
 */
public abstract class InjectableDialogFragment extends AppCompatDialogFragment implements GeneratedComponentManager<Object> {

  /**
   * Built once from the host context by initializeContext and never reset, so a later attach
   * reuses the first wrapper.
   */
  private ContextWrapper contextWrapper;

  /**
   * Taken from the getContext-fix flag. When it is true, getContext keeps returning the wrapper
   * after the host context is gone.
   */
  private boolean contextInjected;

  /**
   * The {@link Object} used to synchronize creation of the {@code componentManager}.
   */
  private final Object componentManagerLock = new Object();

  /**
   * Volatile so that the unlocked null check in componentManager sees a fully built manager.
   */
  private volatile FragmentComponentManager componentManager;

  private boolean injected = false;

  InjectableDialogFragment() {}

  private void initializeContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Rechecked under the lock so that concurrent first calls create only one manager.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected void inject()  {
    if (!injected) {
      // Set before injecting because both onAttach overloads can run during one attach. If the
      // injection throws, it is not retried.
      injected = true;
      ((CompanyListDialogInjector) generatedComponent()).inject(UnsafeCasts.<CompanyListDialogFragment>unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Example: after detach, super.getContext() is null. With contextInjected false this returns
    // null; with it true, it returns the stored wrapper.
    if (super.getContext() == null && !contextInjected) {
      return null;
    }
    initializeContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // The stored wrapper must resolve to this same activity, so re-attaching to a different
    // activity fails the check.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    initializeContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone carries a wrapper, so views inflated here can reach this fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
