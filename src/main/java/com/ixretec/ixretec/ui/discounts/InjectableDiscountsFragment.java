/*
 * Adds Hilt injection to a plain fragment. Attaching creates a context wrapper bound to this
 * fragment and then triggers a single injection through the entry point cast from
 * generatedComponent. The component manager is built lazily with double-checked locking.
 * getContext, the layout inflater and the view-model factory are all routed through Hilt. The
 * package-private constructors limit subclasses to this package.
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

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * inject requires generatedComponent() to implement DiscountsFragmentInjector and
 * UnsafeCasts.unsafeCast(this) to be a DiscountsFragment, or its casts throw ClassCastException.
 */
public abstract class InjectableDiscountsFragment extends Fragment implements GeneratedComponentManager<Object> {

  /**
   * Created once from the host context and kept for the fragment's life, even across re-attaches.
   */
  private ContextWrapper contextWrapper;

  /**
   * True when the getContext fix is disabled, in which case getContext keeps returning the wrapper
   * with no host context.
   */
  private boolean contextInjected;

  /**
   * The {@link Object} used to synchronize creation of the {@code componentManager}.
   */
  private final Object componentManagerLock = new Object();

  /**
   * Volatile so that the lock-free null check in componentManager sees a completely constructed
   * manager.
   */
  private volatile FragmentComponentManager componentManager;

  private boolean injected = false;

  InjectableDiscountsFragment() {}

  InjectableDiscountsFragment(int contentLayoutId) {
    // Passes the layout id to Fragment, which uses it as this fragment's content layout.
    super(contentLayoutId);
  }

  private void initializeContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Re-tested under the lock so that two first callers do not both create a manager.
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
      // Raised before injecting because both onAttach overloads can call inject in one attach; a
      // thrown injection is not attempted again.
      injected = true;
      ((DiscountsFragmentInjector) generatedComponent()).inject((DiscountsFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Example: when detached, super.getContext() is null. This returns null if contextInjected is
    // false, or the existing wrapper if it is true.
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
    // The stored wrapper must belong to this same activity; a different activity fails the check.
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
    // Cloning the inflater with a wrapper lets views inflated here find this fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
