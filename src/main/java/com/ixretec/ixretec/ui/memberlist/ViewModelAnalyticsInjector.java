/*
 * Static helper that writes a FirebaseAnalytics instance into the analytics field of a
 * BaseProfileListFragment.
 */
package com.ixretec.ixretec.ui.memberlist;

import androidx.lifecycle.ViewModel;
import androidx.viewbinding.ViewBinding;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Sets the FirebaseAnalytics instance on a BaseProfileListFragment.
 */
public final class ViewModelAnalyticsInjector<VM extends ViewModel,V extends ViewBinding> {
  public static <VM extends ViewModel,
      V extends ViewBinding> void injectAnalytics(BaseProfileListFragment<VM, V> instance,
      FirebaseAnalytics mAnalytics) {
    // A plain assignment with no checks: a null instance throws NullPointerException, and a null
    // analytics value is stored as is.
    instance.analytics = mAnalytics;
  }
}
