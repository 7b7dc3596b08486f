package com.ixretec.ixretec.ui.profile;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Abstract base. The concrete subclass must be an AccountFragment, because inject() casts this
 * instance to that type.
 */
public abstract class AccountFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
  // OK to be volatile since double-check idiom is used to initialize this in componentManager()
  private volatile FragmentComponentManager cachedComponentManager;

  /**
   * A private lock object, so no outside code can synchronize on it and stall component creation.
   */
  private final Object componentLock = new Object();

  // A flag to indicate whether inject() has been called or not.
  private boolean injected = false;

  /**
   * The package-private constructors limit subclasses to this package.
   */
  AccountFragmentBase() {}

  /**
   * Layout resource constructor. Calls {@link Fragment#Fragment(int) super(contentLayoutId)}.
   *
   * @param contentLayoutId The layout identifier to be inflated.
   */
  AccountFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  private ContextWrapper contextWrapper;

  private boolean contextInjected;

  private void initializeContext() {
    // Runs only once. Later calls keep the first wrapper and the flag value read at that time.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Always returns a non-null value.
   */
  public final FragmentComponentManager componentManager() {
    if (cachedComponentManager == null) {
      synchronized (componentLock) {
        // The second check inside the lock stops two threads from each creating a manager.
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
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before the call, so both onAttach overloads inject only once, and a
      // throwing call is never retried.
      injected = true;
      ((AccountFragmentInjector) this.generatedComponent()).injectAccountFragment((AccountFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Returns null before the first attach. If contextInjected was set, the first wrapper is still
    // returned after the base context is gone.
    if (super.getContext() == null && !contextInjected) {
      return null;
    }
    initializeContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    // Super runs first, so super.getContext() is set before the wrapper is built from it.
    super.onAttach(context);
    initializeContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned, so the one returned by super stays unchanged.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  // Generated component used for injection.
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Passes on the first attach, when no wrapper exists yet. Later attaches must match the
    // earlier wrapper's activity by reference.
    Preconditions.checkState(
        contextWrapper == null
            || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContext();
    inject();
  }
}
