package com.ixretec.ixretec.ui.turnover.reporting;

import Da.f_2;

import Ga.e_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import survey.adapter.n_2;

/**
 * The inject cast requires the concrete subclass to be a TurnoverConfirmStep and v() to return a
 * TurnoverConfirmStepInjector, or a ClassCastException is thrown.
 */
public abstract class TurnoverConfirmStepBase<VM extends ViewModel> extends n_2<VM> implements Ga.c_2 {
  private ContextWrapper contextWrapper;

  private boolean contextAvailable;

  private volatile f_2 componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  /**
   * Builds the wrapper only on the first call; contextAvailable is never recomputed afterwards.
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
      // Set before injecting, so an exception from inject is not retried.
      injected = true;
      ((TurnoverConfirmStepInjector) v()).inject(((TurnoverConfirmStep) e_2.a(this)));
    }
  }

  @Override
  public Context getContext() {
    // Null only while no host context exists and contextAvailable was not set true.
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
    // Both onAttach overloads call inject; the flag keeps it to one injection.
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
    // Requires contextWrapper to be unset, or f_2.d to map it to the same activity instance.
    Ga.d_2.c(contextWrapper == null ||
        f_2.d(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContext();
    inject();
  }
}
