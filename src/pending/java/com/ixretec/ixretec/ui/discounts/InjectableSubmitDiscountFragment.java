package com.ixretec.ixretec.ui.discounts;

import Da.f_2;

import Ga.c_2;
import Ga.d_2;
import Ga.e_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * inject requires v() to implement SubmitDiscountFragmentInjector and e_2.a(this) to be a
 * SubmitDiscountFragment, or its casts throw ClassCastException.
 */
public abstract class InjectableSubmitDiscountFragment extends Fragment implements c_2 {

  private ContextWrapper contextWrapper;

  private boolean contextInjected;

  /**
   * The {@link Object} used to synchronize creation of the {@code componentManager}.
   */
  private final Object componentManagerLock = new Object();

  /**
   * Volatile so that double-checked creation in componentManager() publishes a fully built
   * instance to other threads.
   */
  private volatile f_2 componentManager;

  /**
   * Both onAttach overloads call inject, and this flag ensures only the first call acts.
   */
  private boolean injected = false;

  InjectableSubmitDiscountFragment() {}

  InjectableSubmitDiscountFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initializeContext() {
    if (contextWrapper == null) {
      contextWrapper = f_2.b(super.getContext(), this);
      contextInjected = za.a_2.a(super.getContext());
    }
  }

  public final f_2 componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected f_2 createComponentManager() {
    return new f_2(this);
  }

  @Override
  public final Object v() {
    return componentManager().v();
  }

  protected void inject()  {
    if (!injected) {
      injected = true;
      ((SubmitDiscountFragmentInjector) v()).inject((SubmitDiscountFragment) e_2.a(this));
    }
  }

  @Override
  public Context getContext() {
    // Null only while unattached and contextInjected is false. Otherwise the first wrapper is kept
    // and returned.
    if (super.getContext() == null && !contextInjected) {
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
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Read before initializeContext. It is null on first attach, and any later attach must come
    // from this same activity.
    ContextWrapper wrapper = contextWrapper;
    d_2.c(
        wrapper == null || f_2.d(wrapper) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    initializeContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(f_2.c(inflater, this));
  }
}
