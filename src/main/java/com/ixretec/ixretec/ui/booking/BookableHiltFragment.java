/*
 * Connects the bookable fragment to Hilt's fragment component. On first attach it caches a
 * component-aware context wrapper, builds the component manager on demand, and injects the
 * fragment's members, including its download receiver, once. The context, inflater and default
 * ViewModel factory all route through that component. Reattaching to another activity fails the
 * state check.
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

public abstract class BookableHiltFragment<V extends ViewBinding> extends BaseResourceFragment<V> implements GeneratedComponentManager<Object> {
  // Wraps the fragment's context so the component can be resolved from it.
  private ContextWrapper componentContext;
  /**
   * Set together with componentContext from the get-context flag; when true, getContext still
   * returns the wrapper once the base fragment has lost its context.
   */
  private boolean hasHiltContext;

  // Lazily created component manager.
  private volatile FragmentComponentManager componentManager;

  // The lock for lazily initializing componentManager.
  private final Object componentLock = new Object();

  // Set once the members have been injected.
  private boolean injected = false;

  /**
   * Hands the layout resource to the base fragment; package-private, so subclasses must live in
   * this package.
   */
  BookableHiltFragment(int contentLayoutId){
    super(contentLayoutId);
  }

  /**
   * Caches the ContextWrapper if it hasn't been set yet.
   */
  private void initializeContext() {
    // Guarded so the wrapper is built once from the first attached context and never rebuilt.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager componentManager() {
    // The volatile field plus a second null check under the lock ensure at most one manager, even
    // if several threads call this at once.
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
      // Flipped before the injection call, so the two onAttach overloads together still inject
      // only once.
      injected = true;
      ((BookableFragmentInjector) generatedComponent()).injectBookable(
        (BookableFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !hasHiltContext) {
      // Not attached yet: keep reporting no context.
      return null;
    } else {
      // Returning the wrapper rather than the raw host context lets lookups through getContext
      // find this fragment's component.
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
    // Runs after the base attach so the wrapper wraps a non-null host context and members exist
    // before later lifecycle steps.
    initializeContext();
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Wrapping the inflater's own context keeps its theme while adding access to the component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Passes when no wrapper exists yet or the wrapper's activity is this same activity, otherwise
    // it throws with the message shown.
    Preconditions.checkState(
        componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    initializeContext();
    injectIfNeeded();
  }
}
