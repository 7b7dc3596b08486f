/*
 * Connects a fragment to Hilt. On attach, both onAttach overloads first wrap the host context in a
 * component-aware ContextWrapper and then inject the SaltoLockFragment subclass through
 * SaltoLockFragment_GeneratedInjector, so the wrapper exists before injection. The component
 * manager is built lazily and only once, and generatedComponent delegates to it. getContext
 * returns null until a context exists and the wrapper after that. The layout inflater is cloned
 * into a component-aware context, and the default view-model factory is routed through Hilt's
 * fragment factory, falling back to the superclass factory.
 */
package com.ixretec.ixretec.elsanix.ui.lock;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SaltoLockFragment extends Fragment implements GeneratedComponentManager<Object> {
  /**
   * Guards the one-time creation of componentManager.
   */
  private final Object componentManagerLock = new Object();

  /**
   * Volatile, so the unlocked first check in componentManager sees a manager that is already fully
   * built.
   */
  private volatile FragmentComponentManager componentManager;

  private ContextWrapper contextWrapper;

  /**
   * Read only once, when the wrapper is built; when true, getContext keeps returning the wrapper
   * even after the fragment's own context has become null.
   */
  private boolean disableGetContext;

  /**
   * Set before the injector call, so injection runs at most once even when both onAttach overloads
   * run for one attach.
   */
  private boolean injected = false;

  Hilt_SaltoLockFragment() {
    super();
  }

  /**
   * Passes the layout resource to Fragment, which inflates it as the fragment's view;
   * package-private, so only subclasses in this package can call it.
   */
  Hilt_SaltoLockFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initializeComponentContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !disableGetContext) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Fails when the fragment is attached again to a different activity than the one its existing
    // wrapper was built from.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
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

  protected void inject() {
    if (!injected) {
      injected = true;
      ((SaltoLockFragment_GeneratedInjector) generatedComponent()).injectSaltoLockFragment((SaltoLockFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }
}
