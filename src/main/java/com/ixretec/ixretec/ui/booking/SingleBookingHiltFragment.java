/*
 * Connects the single-booking fragment to Hilt's fragment component. The first attach wraps the
 * host context and injects the fragment's members once through a lazily built component manager.
 * getContext, the layout inflater and the default ViewModel factory all return objects bound to
 * that component. An attach to a different activity after the first fails the state check.
 */
package com.ixretec.ixretec.ui.booking;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import androidx.viewbinding.ViewBinding;
import app.ui2.BaseResourceFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

public abstract class SingleBookingHiltFragment<V extends ViewBinding> extends BaseResourceFragment<V> implements GeneratedComponentManager<Object> {
  // Wraps the fragment's context so the component can be resolved from it.
  private ContextWrapper componentContext;
  /**
   * Taken from the get-context flag when componentContext is first built; when true, getContext
   * keeps the wrapper after the base fragment drops its context.
   */
  private boolean hasHiltContext;

  // Lazily created component manager.
  private volatile FragmentComponentManager componentManager;

  // The lock for lazily initializing componentManager.
  private final Object componentLock = new Object();

  // Set once the members have been injected.
  private boolean injected = false;

  /**
   * Forwards the layout resource to the base fragment; package-private, so subclasses must sit in
   * this package.
   */
  SingleBookingHiltFragment(int contentLayoutId){
    super(contentLayoutId);
  }

  /**
   * Caches the ContextWrapper if it hasn't been set yet.
   */
  private void initializeContext() {
    // First call wins: the wrapper is built from the first attached context and kept.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager componentManager() {
    // The volatile field and the re-check inside the lock let concurrent first callers share one
    // manager.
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
   * Creates the component manager. Subclasses may override this.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /** Injects this fragment's members the first time it is called. */
  protected void injectIfNeeded() {
    if (!injected) {
      // Set ahead of the injection call, so any later call, including the second onAttach
      // overload, returns at once.
      injected = true;
      ((SingleBookingFragmentInjector) generatedComponent()).injectSingleBooking(
        (SingleBookingFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !hasHiltContext) {
      // Not attached yet: keep reporting no context.
      return null;
    } else {
      // Returns the component-aware wrapper so getContext lookups find this fragment's component.
      initializeContext();
      return componentContext;
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this,
        super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The base attach must run first, since the wrapper is built from super.getContext().
    initializeContext();
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated here get a context through which this fragment's component can be found.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Passes on first attach when componentContext is null, or when the same activity attaches
    // again; otherwise it throws.
    Preconditions.checkState(
        componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    initializeContext();
    injectIfNeeded();
  }
}
