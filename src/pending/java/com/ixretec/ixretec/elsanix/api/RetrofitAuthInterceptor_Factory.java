/*
 * Dagger factory that builds a RetrofitAuthInterceptor from a DataStore of UserPreferences and an
 * AuthorizationService, each taken from its own Provider.
 */
package com.ixretec.ixretec.elsanix.api;

import androidx.datastore.core.DataStore;

import com.ixretec.ixretec.storage.UserPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.openid.appauth.AuthorizationService;

public final class RetrofitAuthInterceptor_Factory implements Factory<RetrofitAuthInterceptor> {
  private final Provider<DataStore<UserPreferences>> dataStoreProvider;

  private final Provider<AuthorizationService> authServiceProvider;

  public RetrofitAuthInterceptor_Factory(Provider<DataStore<UserPreferences>> dataStoreProvider,
      Provider<AuthorizationService> authServiceProvider) {
    this.dataStoreProvider = dataStoreProvider;
    this.authServiceProvider = authServiceProvider;
  }

  @Override
  public RetrofitAuthInterceptor get() {
    // Each call asks both providers again and builds a new interceptor; this factory caches no
    // instance.
    return newInstance(dataStoreProvider.get(), authServiceProvider.get());
  }

  public static RetrofitAuthInterceptor_Factory create(
      Provider<DataStore<UserPreferences>> dataStoreProvider,
      Provider<AuthorizationService> authServiceProvider) {
    return new RetrofitAuthInterceptor_Factory(dataStoreProvider, authServiceProvider);
  }

  /**
   * Builds an interceptor directly from dependencies the caller already holds, without going
   * through the providers.
   */
  public static RetrofitAuthInterceptor newInstance(DataStore<UserPreferences> dataStore,
      AuthorizationService authService) {
    return new RetrofitAuthInterceptor(dataStore, authService);
  }
}
