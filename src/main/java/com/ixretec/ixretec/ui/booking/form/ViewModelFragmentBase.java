/*
 * Gives a ViewModelFragment subclass Hilt field injection by letting it serve its own fragment
 * component. Attaching wraps the host context for this fragment. The lazily created
 * FragmentComponentManager then supplies the component, and NestedFragmentInjector injects the
 * instance as a BookingQuestionsStepFragment, a single time per instance. getContext and the
 * inflater supply fragment-bound wrappers, and default ViewModel creation uses Hilt's fragment
 * factory.
 */
package com.ixretec.ixretec.ui.booking.form;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import fragments.ViewModelFragment;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class ViewModelFragmentBase<VM extends ViewModel> extends ViewModelFragment<VM> implements GeneratedComponentManager<Object> {
  /**
   * First attach fills this and nothing resets it, so it outlives detach and is compared with the
   * activity on re-attach.
   */
  private ContextWrapper componentContext;

  /**
   * Library flag read when the wrapper is built; while true, getContext returns the wrapper even
   * with a null host context.
   */
  private boolean contextChecked;

  ViewModelFragmentBase(int layoutId, int variableId) {
    // Forwards both ids unchanged to the ViewModelFragment constructor.
    super(layoutId, variableId);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  private final Object componentLock = new Object();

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
      // Marked before injecting, so a repeat attach does nothing; the concrete instance must be a
      // BookingQuestionsStepFragment or the cast fails.
      injected = true;
      ((NestedFragmentInjector) generatedComponent()).injectNestedFragment(
        ((BookingQuestionsStepFragment) UnsafeCasts.unsafeCast(this)));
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
    // In AndroidX this forwards to onAttach(Activity) when hosted by an activity, usually
    // finishing the two steps below first.
    super.onAttach(context);
    ensureComponentContext();
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this clone get a context wrapper bound to this fragment.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A wrapper kept from an earlier attach must come from the same activity, or this throws
    // IllegalStateException.
    Preconditions.checkState(
        componentContext == null
            || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    ensureComponentContext();
    injectIfNeeded();
  }
}
