/*
 * Base class that AddChatGroupMemberFragment extends so that it gets field injection when it
 * attaches. onAttach first wraps the host context. injectIfNeeded then casts the lazily built
 * fragment component to AddChatGroupMemberFragmentInjector and injects once. getContext,
 * onGetLayoutInflater and getDefaultViewModelProviderFactory hand out that wrapper, a wrapped
 * inflater and Hilt's fragment view-model factory.
 */
package com.ixretec.ixretec.ui.chat;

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
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_AddChatGroupMemberFragment extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Volatile so the double-checked locking in componentManager() publishes a fully built manager
   * to other threads.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Stays false until initializeContext reads the flag, so getContext returns null before the
   * first attach.
   */
  private boolean disableGetContext;

  private ContextWrapper contextWrapper;

  private boolean injected = false;

  Hilt_AddChatGroupMemberFragment() {
  }

  Hilt_AddChatGroupMemberFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initializeContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // If the fragment is detached and the fix is enabled, return null as a plain fragment would.
    // If the fix is disabled, return the wrapper cached at attach.
    if (super.getContext() == null && !disableGetContext) {
      return null;
    }
    initializeContext();
    return contextWrapper;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void injectIfNeeded() {
    if (!injected) {
      // Both onAttach overloads call this method. The flag is set before inject, so injection runs
      // once and is not retried if the call throws.
      injected = true;
      ((AddChatGroupMemberFragmentInjector) generatedComponent()).inject((AddChatGroupMemberFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  /**
   * Returns the ComponentManager used by this class, creating it on first use.
   */
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      // The recheck under the lock stops two threads that both saw null from building two
      // managers.
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Runs after super.onAttach so that super.getContext() is already set when the wrapper is
    // built.
    initializeContext();
    injectIfNeeded();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A retained fragment must not be attached again to a different activity.
    ContextWrapper wrapper = contextWrapper;
    // Passes on the first attach, when the wrapper is null, or when the wrapper's activity is this
    // same activity.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContext();
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
    // Views inflated through the returned inflater see the Hilt wrapper context rather than the
    // bare host context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
