/*
 * Base class that connects an IntentService to Hilt. The component manager is created lazily and
 * only once behind a lock, and inject casts its component to the injector interface to fill the
 * subclass's fields.
 */
package com.ixretec.ixretec.notifications;

import android.app.IntentService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import notifier.DeleteNotificationIntent_GeneratedInjector;

abstract class Hilt_DeleteNotificationIntent extends IntentService implements GeneratedComponentManager<Object> {
  private final Object componentManagerLock = new Object();

  /**
   * Volatile, so the unlocked first check in componentManager sees a manager that is already fully
   * built.
   */
  private volatile ServiceComponentManager componentManager;

  private boolean injected = false;

  Hilt_DeleteNotificationIntent(String name) {
    super(name);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  public final ServiceComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      // Set before the injector call, so injection is attempted at most once.
      injected = true;
      ((DeleteNotificationIntent_GeneratedInjector) generatedComponent()).injectDeleteNotificationIntent((DeleteNotificationIntent) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onCreate() {
    // Injection runs before super.onCreate, so the fields are already set when IntentService
    // starts handing intents to onHandleIntent.
    inject();
    super.onCreate();
  }
}
