/*
 * Builds CuentaViewModel instances. The factory holds a provider for the preferences store. Each
 * get() takes one store from it and passes it to newInstance, which calls the constructor.
 */
package com.renvafen.tms.presentation.cuenta;

import com.renvafen.tms.data.preferences.UserPreferencesDataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CuentaViewModel_Factory implements Factory<CuentaViewModel> {
  private final Provider<UserPreferencesDataStore> prefsProvider;

  public CuentaViewModel_Factory(Provider<UserPreferencesDataStore> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public CuentaViewModel get() {
    // The provider is asked again on every call, so whether view models share one store depends on
    // how that provider is bound.
    return newInstance(prefsProvider.get());
  }

  public static CuentaViewModel_Factory create(
      Provider<UserPreferencesDataStore> prefsProvider) {
    return new CuentaViewModel_Factory(prefsProvider);
  }

  public static CuentaViewModel newInstance(UserPreferencesDataStore prefs) {
    return new CuentaViewModel(prefs);
  }
}
