/*
 * Makes a ViewRequestSubmissionFragment take part in Hilt injection while extending
 * BaseResourceFragment with a view binding type. Attaching builds a context wrapper tied to this
 * fragment, then injects it once. Injection goes through the ViewRequestSubmissionInjector entry
 * point of a component that componentManager creates on first use. The wrapper is then served by
 * getContext and used for inflation, and view models without an explicit factory go through Hilt.
 * The manager, the wrapper and the two flags form the state these methods share.
 */
package com.ixretec.ixretec.ui.forms;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.ui2.BaseResourceFragment;

/**
 * The binding type V is only passed on to BaseResourceFragment; nothing here uses it.
 */
public abstract class ViewRequestSubmissionHiltBase<V extends ViewBinding> extends BaseResourceFragment<V> implements GeneratedComponentManager<Object> {
  private volatile FragmentComponentManager componentManager;
  private final Object componentManagerLock = new Object();
  private ContextWrapper contextWrapper;
  private boolean injectedContextFlag;
  private boolean injectionRequested = false;

  /**
   * This is the only constructor, and it sends the layout id straight to BaseResourceFragment.
   */
  ViewRequestSubmissionHiltBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  private void initializeComponentContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      injectedContextFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  protected void injectIfNeeded() {
    if (!injectionRequested) {
      injectionRequested = true;
      ((ViewRequestSubmissionInjector) generatedComponent()).inject((ViewRequestSubmissionFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Example: after detach, super.getContext returns null. If the flag was recorded as true, the
    // cached wrapper is still returned; if it was false, the result is null.
    if (super.getContext() == null && !injectedContextFlag) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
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
    // A wrapper built during an earlier attach must point at this same activity. Otherwise the
    // check throws IllegalStateException rather than keeping a wrapper for the old activity.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater uses a wrapper around the inflater tied to this fragment. Views inflated
    // here therefore resolve against that wrapper, not the bare host context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
}
