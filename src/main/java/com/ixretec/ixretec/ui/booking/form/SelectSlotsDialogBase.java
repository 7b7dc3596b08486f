/*
 * Gives a FullScreenDialogFragment subclass with a ViewBinding type Hilt field injection by
 * letting it serve its own fragment component. On attach the host context is wrapped for this
 * fragment, and the lazily created FragmentComponentManager provides the component that injects
 * the SelectSlotsDialog subclass through its entry point, once per instance. getContext and the
 * inflater hand out fragment-bound wrappers, and default ViewModel creation goes through Hilt's
 * fragment factory.
 */
package com.ixretec.ixretec.ui.booking.form;

import androidx.viewbinding.ViewBinding;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui.dialog.FullScreenDialogFragment;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class SelectSlotsDialogBase<V extends ViewBinding> extends FullScreenDialogFragment<V> implements GeneratedComponentManager<Object> {
  /**
   * Filled by the first attach and never reset, so later attaches reuse it after an activity
   * check.
   */
  private ContextWrapper componentContext;

  /**
   * Library flag read when the wrapper is built; while true, getContext returns the wrapper
   * without a host context.
   */
  private boolean contextChecked;

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  private final Object componentLock = new Object();

  /**
   * volatile so a manager stored under the lock is fully visible to readers that skip the lock.
   */
  private volatile FragmentComponentManager componentManager;

  /**
   * Creates a new component manager {@link FragmentComponentManager}.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Returns the component manager {@link FragmentComponentManager}, creating it on first use.
   */
  public final FragmentComponentManager getComponentManager() {
    // Double check locking to make sure there is only one instance.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  private boolean injected = false;

  // Injects this fragment's dependencies only once.
  protected void injectIfNeeded() {
    if (!injected) {
      // Flag flips before injecting, so repeated attaches do nothing, and an injection that throws
      // is not retried.
      injected = true;
      ((SelectSlotsDialogInjector) generatedComponent()).injectSelectSlotsDialog(
        ((SelectSlotsDialog) UnsafeCasts.unsafeCast(this)));
    }
  }

  private void ensureComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Before attachment this stays null unless the context check passed.
    if (super.getContext() == null && !contextChecked) {
      return null;
    }
    // The flag is set only after a wrapper exists, so this never builds a wrapper from a null host
    // context.
    ensureComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
            this,
            super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    // AndroidX calls onAttach(Activity) from here when an activity hosts the fragment, so the two
    // lines below are normally no-ops.
    super.onAttach(context);
    ensureComponentContext();
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through the cloned inflater see a wrapper bound to this fragment.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Throws IllegalStateException if an earlier attach built the kept wrapper from another
    // activity.
    Preconditions.checkState(
        componentContext == null
            || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    ensureComponentContext();
    injectIfNeeded();
  }
}
