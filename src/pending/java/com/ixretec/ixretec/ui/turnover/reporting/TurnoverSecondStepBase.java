package com.ixretec.ixretec.ui.turnover.reporting;

import Da.f_2;

import Ga.e_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

/**
 * The inject cast requires the concrete subclass to be a TurnoverWriteStepFragment and v() to
 * return a TurnoverSecondStepInjector.
 */
public abstract class TurnoverSecondStepBase extends BaseTurnoverFormFragment implements Ga.c_2 {
  private ContextWrapper contextWrapper;

  private boolean contextAvailable;

  private volatile f_2 componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  /**
   * Runs its body once; later calls keep the first wrapper and contextAvailable value.
   */
  private void initializeContext() {
    if (contextWrapper == null) {
      contextWrapper = f_2.b(super.getContext(), this);
      contextAvailable = za.a_2.a(super.getContext());
    }
  }

  // Lazily creates the component manager with double-checked locking.
  public final f_2 componentManager() {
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
  protected f_2 createComponentManager() {
    return new f_2(this);
  }

  // Injects this fragment's dependencies at most once.
  protected void inject() {
    if (!injected) {
      // The flag is set first, so an inject that throws is not attempted again.
      injected = true;
      ((TurnoverSecondStepInjector) v()).inject(((TurnoverWriteStepFragment) e_2.a(this)));
    }
  }

  @Override
  public Context getContext() {
    // Returns null only when there is no host context and contextAvailable is false.
    if (super.getContext() == null && !contextAvailable) {
      return null;
    }
    initializeContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return Ca.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeContext();
    // Called from both onAttach overloads; the injected flag prevents a second injection.
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(
        f_2.c(inflater, this));
  }

      @Override
  public final Object v() {
    return componentManager().v();
  }


  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Requires contextWrapper to be unset, or f_2.d to map it back to this same activity.
    Ga.d_2.c(contextWrapper == null ||
        f_2.d(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContext();
    inject();
  }
}
