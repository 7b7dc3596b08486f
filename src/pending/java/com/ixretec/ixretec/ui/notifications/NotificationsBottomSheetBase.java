package com.ixretec.ixretec.ui.notifications;

import Ga.d_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Abstract base. The concrete subclass must be a SignupRequestBottomSheet, because inject() casts
 * this instance to that type.
 */
public abstract class NotificationsBottomSheetBase extends BottomSheetDialogFragment implements Ga.c_2 {
  // OK to be volatile since double-check idiom is used to initialize this in componentManager()
  private volatile Da.f_2 cachedComponentManager;

  /**
   * A private lock object, so no outside code can synchronize on it.
   */
  private final Object componentLock = new Object();

  // A flag to indicate whether inject() has been called or not.
  private boolean injected = false;

  private ContextWrapper contextWrapper;

  private boolean contextInjected;

  private void initializeContext() {
    // Runs only once. Later calls keep the first wrapper and the flag value read then.
    if (contextWrapper == null) {
      contextWrapper = Da.f_2.b(super.getContext(), this);
      contextInjected = za.a_2.a(super.getContext());
    }
  }

  /**
   * Always returns a non-null value.
   */
  public final Da.f_2 componentManager() {
    if (cachedComponentManager == null) {
      synchronized (componentLock) {
        // The re-check under the lock stops two threads from each creating a manager.
        if (cachedComponentManager == null) {
          cachedComponentManager = createComponentManager();
        }
      }
    }
    return cachedComponentManager;
  }

  /**
   * Creates the component manager that returns the base class generated component. Override this
   * method if the subclass should wrap the generated component manager instead.
   */
  protected Da.f_2 createComponentManager() {
    return new Da.f_2(this);
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before the call, so both onAttach overloads inject only once, and a
      // failure is not retried.
      injected = true;
      ((NotificationsBottomSheetInjector) this.v()).injectBottomSheet((SignupRequestBottomSheet) Ga.e_2.a(this));
    }
  }

  @Override
  public Context getContext() {
    // Returns null before the first attach. If contextInjected was set, the first wrapper outlives
    // the base context.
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
    // Super runs first, so super.getContext() is set before the wrapper reads it.
    super.onAttach(context);
    initializeContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned, leaving the one from super untouched.
    return inflater.cloneInContext(Da.f_2.c(inflater, this));
  }

  // Generated component used for injection.
  @Override
  public final Object v() {
    return componentManager().v();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Passes on the first attach. Later attaches must match the earlier wrapper's activity by
    // reference.
    d_2.c(
            contextWrapper == null || Da.f_2.d(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContext();
    inject();
  }
}
