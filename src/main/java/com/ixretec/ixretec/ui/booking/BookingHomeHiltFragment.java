/*
 * Connects the booking-home fragment, a plain androidx Fragment, to Hilt's fragment component. The
 * first attach caches a component-aware context and injects the fragment's members, such as its
 * analytics instance, a single time. The inflater, getContext and the default ViewModel factory
 * hand out objects tied to the same lazily built component. A second attach to a different
 * activity is rejected.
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

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

public abstract class BookingHomeHiltFragment extends Fragment implements GeneratedComponentManager<Object> {
  // Wraps the fragment's context so the component can be resolved from it.
  private ContextWrapper componentContext;
  /**
   * Captured from the get-context flag alongside componentContext; when true, getContext keeps
   * giving the cached wrapper after the base fragment returns no context.
   */
  private boolean hasHiltContext;

  // Lazily created component manager.
  private volatile FragmentComponentManager componentManager;

  // The lock for lazily initializing componentManager.
  private final Object componentLock = new Object();

  // Set once the members have been injected.
  private boolean injected = false;

  /**
   * No-argument constructor for subclasses that set no layout; the int overload below passes a
   * layout resource to Fragment instead.
   */
  BookingHomeHiltFragment() {}

  /**
   * Caches the ContextWrapper if it hasn't been set yet.
   */
  private void initializeContext() {
    // Only the first call creates the wrapper; later calls reuse it.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager componentManager() {
    // Checked twice, outside and inside the lock, so concurrent first calls create only one
    // manager and later calls avoid locking.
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
      // Marked before injection runs, so repeat attaches and reentrant calls never inject twice.
      injected = true;
      ((BookingHomeFragmentInjector) generatedComponent()).injectBookingHome(
        (BookingHomeFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !hasHiltContext) {
      // Not attached yet: keep reporting no context.
      return null;
    } else {
      // Hands out the wrapper so callers of getContext resolve from this fragment's component.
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
    // The base attach goes first because the wrapper is built from super.getContext().
    initializeContext();
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone carries a component-aware context, so views inflated for this fragment can reach
    // its component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  BookingHomeHiltFragment(int contentLayoutId){
    // Passes the content layout resource to Fragment, which inflates it as the fragment's view.
    super(contentLayoutId);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fails when a wrapper already exists for a different activity; on first attach
    // componentContext is null and the check passes.
    Preconditions.checkState(
        componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    initializeContext();
    injectIfNeeded();
  }
}
