/*
 * Gives TurnoverWriteStepFragment, through this base on BaseTurnoverFormFragment, Hilt injection
 * via TurnoverSecondStepInjector. Context, inflater and ViewModel factory calls are rerouted
 * through Hilt's FragmentComponentManager and DefaultViewModelFactories. State shared across the
 * lifecycle is the cached context wrapper, the contextAvailable result, the lazily built component
 * manager and the injected flag; the fragment's dependencies are present only after an onAttach
 * overload has run, since those are where inject() is called here.
 */
package com.ixretec.ixretec.ui.turnover.reporting;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.UnsafeCasts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

/**
 * The inject cast requires the concrete subclass to be a TurnoverWriteStepFragment and generatedComponent() to
 * return a TurnoverSecondStepInjector.
 */
public abstract class TurnoverSecondStepBase extends BaseTurnoverFormFragment implements GeneratedComponentManager<Object> {
  /**
   * Built from super.getContext() on the first initializeContext call and never cleared in this
   * class, so it stays set after the fragment loses its host.
   */
  private ContextWrapper contextWrapper;

  private boolean contextAvailable;

  private volatile FragmentComponentManager componentManager;

  /**
   * Dedicated lock object guarding manager creation, kept private so no outside code can hold it.
   */
  private final Object componentLock = new Object();

  private boolean injected = false;

  private void initializeContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  // Lazily creates the component manager with double-checked locking.
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          // createComponentManager is overridable, so a subclass can supply its own manager here;
          // it runs at most once per instance.
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager. This method can be overridden.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  // Injects this fragment's dependencies at most once.
  protected void inject() {
    if (!injected) {
      injected = true;
      ((TurnoverSecondStepInjector) generatedComponent()).inject(((TurnoverWriteStepFragment) UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  public Context getContext() {
    // Example: before attach, super is null and contextAvailable is false, so null is returned.
    if (super.getContext() == null && !contextAvailable) {
      return null;
    }
    initializeContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is passed in as the delegate that Hilt's factory wraps.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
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
        FragmentComponentManager.createContextWrapper(inflater, this));
  }

      @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }


  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Requires contextWrapper to be unset, or FragmentComponentManager.findActivity to map it back to this same activity.
    Preconditions.checkState(contextWrapper == null ||
        FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    // Runs after the state check, so that check compares against a wrapper from an earlier attach,
    // not this one.
    initializeContext();
    inject();
  }
}
