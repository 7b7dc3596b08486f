package com.ixretec.ixretec.ui.storeban;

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

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * Base for ViewStorebanFragment: wraps getContext(), the inflater and the view-model factory, and
 * injects members once on attach.
 */
public abstract class ViewStorebanBaseFragment extends Fragment
    implements GeneratedComponentManager<Object> {
  private ContextWrapper contextWrapper;
  /**
   * Set once, together with contextWrapper; getContext() reads it when no context is attached.
   */
  private boolean componentContext;

  // Lazy initialized in getComponentManager()
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Both onAttach overloads call inject(), so this flag keeps injection to one run per instance.
   */
  private boolean injected = false;

  ViewStorebanBaseFragment() {
  }

  /**
   * Runs only once: after contextWrapper is set, later calls change neither field, even on a new
   * context.
   */
  private void initializeComponentContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment = */ this);
      // Decides whether getContext() may build the wrapper while no context is attached.
      componentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Returns null while detached unless the stored flag allows the wrapper.
    if (super.getContext() == null && !componentContext) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  // Double-checked lazy creation of the component manager.
  public final FragmentComponentManager getComponentManager() {
    // volatile lets this unlocked check see a fully built manager; the second check stops two
    // threads from each creating one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager for this fragment.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * generatedComponent() must return a component that implements ViewStorebanInjector, or the cast throws
   * ClassCastException.
   */
  protected void inject() {
    if (!injected) {
      // Set before the call, so a re-entrant inject() returns at once, and an injection that
      // throws is not retried.
      injected = true;
      ((ViewStorebanInjector) generatedComponent()).injectViewStoreban(((ViewStorebanFragment) UnsafeCasts.unsafeCast(this)));
    }
  }

  /**
   * Returns the generated component of the component manager.
   */
  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The wrapper is set up before inject(), so getContext() already returns it during injection.
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The fragment must not be attached again to a different activity.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    // Runs after the check, so the first attach passes while contextWrapper is still null.
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater superLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // cloneInContext returns a new inflater, so the one from the superclass stays unchanged.
    return superLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(superLayoutInflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is passed on rather than dropped, and the result is used as the
    // default.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  ViewStorebanBaseFragment(int contentLayoutId) {
    super(contentLayoutId);
  }
}
