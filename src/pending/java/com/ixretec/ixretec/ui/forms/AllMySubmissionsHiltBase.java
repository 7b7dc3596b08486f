package com.ixretec.ixretec.ui.forms;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

public abstract class AllMySubmissionsHiltBase extends AbstractSubmissionsListFragment implements Ga.c_2 {
  private volatile Da.f_2 componentManager;
  private final Object componentManagerLock = new Object();
  private ContextWrapper contextWrapper;
  private boolean injectedContextFlag;
  private boolean injectionRequested = false;

  /**
   * Double-checked locking: the volatile read skips the lock once set, and the second check under
   * the lock means createComponentManager runs at most once.
   */
  public final Da.f_2 componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected Da.f_2 createComponentManager() {
    return new Da.f_2(this);
  }

  /**
   * Runs its body only on the first call; later calls keep the first wrapper even if the base
   * context changes.
   */
  private void initializeComponentContext() {
    if (contextWrapper == null) {
      contextWrapper = Da.f_2.b(super.getContext(), this);
      injectedContextFlag = za.a_2.a(super.getContext());
    }
  }

  protected void injectIfNeeded() {
    // Both onAttach overloads call this, and the flag makes injection happen once whichever runs
    // first.
    if (!injectionRequested) {
      injectionRequested = true;
      ((AllMySubmissionsInjector) v()).inject((AllMySubmissionsFragment) Ga.e_2.a(this));
    }
  }

  @Override
  public Context getContext() {
    // Before the first attach this returns null. After detach, the wrapper is still returned only
    // if the flag set at first init was true.
    if (super.getContext() == null && !injectedContextFlag) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return Ca.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    injectIfNeeded();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // The wrapper is read before initializeComponentContext, so the first attach passes and a
    // later attach to another activity fails.
    Ga.d_2.c(wrapper == null || Da.f_2.d(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(Da.f_2.c(inflater, this));
  }

  @Override
  public final Object v() {
    return componentManager().v();
  }
}
