/*
 * Connects the sort-by bottom sheet dialog to Hilt's fragment component. On attach it wraps the
 * host context once, creates the component manager on first need, and injects the sheet's members,
 * such as analytics, a single time. The dialog's context, inflater and default ViewModel factory
 * are all tied to that component. Reattaching to another activity fails.
 */
package com.ixretec.ixretec.ui.booking;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public abstract class BookingSortByHiltBottomSheet extends BottomSheetDialogFragment implements GeneratedComponentManager<Object> {
  // Wraps the fragment's context so the component can be resolved from it.
  private ContextWrapper componentContext;
  /**
   * Set from the get-context flag at the same time as componentContext; when true, getContext
   * returns the cached wrapper even after the base reports no context.
   */
  private boolean hasHiltContext;

  // Lazily created component manager.
  private volatile FragmentComponentManager componentManager;

  // The lock for lazily initializing componentManager.
  private final Object componentLock = new Object();

  // Set once the members have been injected.
  private boolean injected = false;

  /**
   * Caches the ContextWrapper if it hasn't been set yet.
   */
  private void initializeContext() {
    // Builds the wrapper only once; later attaches reuse it and rely on the activity check.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager componentManager() {
    // Volatile field with a second null check under the lock, so only one manager is created and
    // later reads take no lock.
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

  /** Injects this bottom sheet's members the first time it is called. */
  protected void injectIfNeeded() {
    if (!injected) {
      // Set first so the two attach overloads, or a reentrant call, inject only once.
      injected = true;
      ((BookingSortByBottomSheetInjector) generatedComponent()).injectBookingSortBy(
        (BookingSortByBottomSheet) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !hasHiltContext) {
      // Not attached yet: keep reporting no context.
      return null;
    } else {
      // The wrapper is returned so lookups through this sheet's context reach its component.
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
    // Runs after the base attach so super.getContext() is available for the wrapper.
    initializeContext();
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The dialog's views are inflated with a component-aware context through this cloned inflater.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Throws if a wrapper exists whose activity is not the one now attaching.
    Preconditions.checkState(
        componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    initializeContext();
    injectIfNeeded();
  }
}
