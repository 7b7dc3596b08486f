package com.ixretec.ixretec.ui.turnover.reporting;

import Da.f_2;

import Ga.e_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * The inject cast requires the concrete subclass to be a ReportTurnoverFragment and v() to return
 * a ReportTurnoverInjector, or a ClassCastException is thrown.
 */
public abstract class ReportTurnoverFragmentBase extends Fragment implements Ga.c_2 {
  private ContextWrapper contextWrapper;

  private boolean contextAvailable;

  private volatile f_2 componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  /**
   * Runs only once: after the first call contextWrapper stays set, so contextAvailable keeps its
   * value from that first call.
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
      // The flag is set before the call, so a failing inject is never retried.
      injected = true;
      ((ReportTurnoverInjector) v()).inject(((ReportTurnoverFragment) e_2.a(this)));
    }
  }

  @Override
  public Context getContext() {
    // With no host context, returns null unless contextAvailable was set true on initialization.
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
    // Both onAttach overloads reach here; the injected flag makes the second call a no-op.
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get the context from f_2.c rather than the inflater's own context.
    return inflater.cloneInContext(
        f_2.c(inflater, this));
  }

      @Override
  public final Object v() {
    return componentManager().v();
  }
  ReportTurnoverFragmentBase() {
    super();
  }

  ReportTurnoverFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Requires contextWrapper to be unset, or f_2.d to map it back to this same activity instance.
    Ga.d_2.c(contextWrapper == null ||
        f_2.d(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContext();
    inject();
  }
}
