/*
 * Builds RoleSelectionViewModel instances. The factory holds a provider for the user preferences
 * store. Each get() takes one store from that provider and passes it to newInstance, which calls
 * the constructor.
 */
package com.renvafen.tms.presentation.auth;

import com.renvafen.tms.data.preferences.UserPreferencesDataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RoleSelectionViewModel_Factory implements Factory<RoleSelectionViewModel> {
  private final Provider<UserPreferencesDataStore> userPrefsProvider;

  public RoleSelectionViewModel_Factory(Provider<UserPreferencesDataStore> userPrefsProvider) {
    this.userPrefsProvider = userPrefsProvider;
  }

  @Override
  public RoleSelectionViewModel get() {
    // The provider is asked again on every call, so whether view models share one store depends on
    // how that provider is bound.
    return newInstance(userPrefsProvider.get());
  }

  public static RoleSelectionViewModel_Factory create(
      Provider<UserPreferencesDataStore> userPrefsProvider) {
    return new RoleSelectionViewModel_Factory(userPrefsProvider);
  }

  public static RoleSelectionViewModel newInstance(UserPreferencesDataStore userPrefs) {
    return new RoleSelectionViewModel(userPrefs);
  }
}
