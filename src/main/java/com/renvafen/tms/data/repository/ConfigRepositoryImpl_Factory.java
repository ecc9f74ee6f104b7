/*
 * Builds ConfigRepositoryImpl from two providers, one for the API service and one for the user
 * preferences store. The providers are stored at construction. Each get() resolves both and passes
 * them to newInstance, so nothing is cached here.
 */
package com.renvafen.tms.data.repository;

import com.renvafen.tms.data.preferences.UserPreferencesDataStore;
import com.renvafen.tms.data.remote.api.TmsApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigRepositoryImpl_Factory implements Factory<ConfigRepositoryImpl> {
  private final Provider<TmsApiService> apiServiceProvider;

  private final Provider<UserPreferencesDataStore> prefsProvider;

  public ConfigRepositoryImpl_Factory(Provider<TmsApiService> apiServiceProvider,
      Provider<UserPreferencesDataStore> prefsProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public ConfigRepositoryImpl get() {
    // Each call constructs a new repository object, so any reuse of one instance has to come from
    // whatever wraps this factory.
    return newInstance(apiServiceProvider.get(), prefsProvider.get());
  }

  public static ConfigRepositoryImpl_Factory create(Provider<TmsApiService> apiServiceProvider,
      Provider<UserPreferencesDataStore> prefsProvider) {
    return new ConfigRepositoryImpl_Factory(apiServiceProvider, prefsProvider);
  }

  public static ConfigRepositoryImpl newInstance(TmsApiService apiService,
      UserPreferencesDataStore prefs) {
    return new ConfigRepositoryImpl(apiService, prefs);
  }
}
