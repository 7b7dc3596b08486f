/*
 * Gives a bottom-sheet dialog fragment Hilt injection. Each onAttach overload first builds a
 * context wrapper bound to this fragment, then calls inject. inject runs once and hands the
 * instance to the entry point cast from generatedComponent, whose manager is created lazily under
 * a lock. getContext, onGetLayoutInflater and the view-model factory also route through Hilt, so
 * the views and view models this sheet creates see its fragment component.
 */
package com.ixretec.ixretec.ui.discounts;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * inject requires generatedComponent() to implement DiscountDescriptionFragmentInjector and
 * UnsafeCasts.unsafeCast(this) to be a DiscountDescriptionFragment, or its casts throw.
 */
public abstract class InjectableDiscountDescriptionBottomSheet extends BottomSheetDialogFragment implements GeneratedComponentManager<Object> {

  /**
   * Made once by initializeContext from the host context and kept across later attaches.
   */
  private ContextWrapper contextWrapper;

  /**
   * True when the getContext fix is disabled. getContext then returns the wrapper even while the
   * host context is null.
   */
  private boolean contextInjected;

  /**
   * The {@link Object} used to synchronize creation of the {@code componentManager}.
   */
  private final Object componentManagerLock = new Object();

  /**
   * Volatile, paired with the lock, so that a manager created on one thread is fully visible to
   * another.
   */
  private volatile FragmentComponentManager componentManager;

  private boolean injected = false;

  private void initializeContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Second null check inside the lock: a thread that lost the race returns the manager the
        // first thread made.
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

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected void inject()  {
    if (!injected) {
      // Flag first, because one attach can reach inject through both overloads. A failed injection
      // is therefore not repeated.
      injected = true;
      ((DiscountDescriptionFragmentInjector) generatedComponent()).inject((DiscountDescriptionFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Example: when detached, super.getContext() is null. The method returns null unless
    // contextInjected is true, in which case it returns the earlier wrapper.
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
    super.onAttach(context);
    initializeContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Fails if a wrapper already exists for a different activity, since that wrapper would point
    // at the old host.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    initializeContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Wrapping the cloned inflater's context lets inflated views resolve this fragment's
    // component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
