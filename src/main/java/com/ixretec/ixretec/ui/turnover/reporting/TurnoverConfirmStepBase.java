/*
 * Hilt wiring for a form fragment: it wraps the host context, lazily creates one
 * FragmentComponentManager, and injects the concrete TurnoverConfirmStep through the component
 * that manager returns. Both onAttach overloads first set up the context wrapper and then call
 * inject(), and the injected flag and the null check on contextWrapper stop either step from
 * repeating. getContext, the layout inflater and the default ViewModel factory all route through
 * Hilt's wrappers, so code in the subclass sees the wrapped context rather than the raw host.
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

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import survey.adapter.FormFragment;

/**
 * The inject cast requires the concrete subclass to be a TurnoverConfirmStep and generatedComponent() to return a
 * TurnoverConfirmStepInjector, or a ClassCastException is thrown.
 */
public abstract class TurnoverConfirmStepBase<VM extends ViewModel> extends FormFragment<VM> implements GeneratedComponentManager<Object> {
  private ContextWrapper contextWrapper;

  /**
   * Filled from the FragmentGetContextFix check; while false, getContext returns null once the
   * fragment has no host.
   */
  private boolean contextAvailable;

  /**
   * volatile so the unlocked first check in componentManager() sees a fully built manager.
   */
  private volatile FragmentComponentManager componentManager;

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
      // Set before injecting, so even if the injection call throws, a later call will not try
      // again.
      injected = true;
      ((TurnoverConfirmStepInjector) generatedComponent()).inject(((TurnoverConfirmStep) UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  public Context getContext() {
    // Before attach contextAvailable is still false, so an unattached fragment reports null like a
    // plain Fragment.
    if (super.getContext() == null && !contextAvailable) {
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
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // A new wrapper around the inflater is made on each call instead of reusing contextWrapper.
    return inflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(inflater, this));
  }

      @Override
  public final Object generatedComponent() {
    // Goes through componentManager(), so the first caller also creates the manager.
    return componentManager().generatedComponent();
  }


  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Requires contextWrapper to be unset, or FragmentComponentManager.findActivity to map it to the same activity instance.
    Preconditions.checkState(contextWrapper == null ||
        FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContext();
    inject();
  }
}
