/*
 * Builds ComingSoonViewModel from the user preferences data store and FirebaseAuth. The
 * constructor and create only keep the two providers. Each get call resolves both and passes them
 * to newInstance, which calls the view model constructor and returns a new object.
 */
package com.renvafen.tms.presentation.auth;

import com.google.firebase.auth.FirebaseAuth;
import com.renvafen.tms.data.preferences.UserPreferencesDataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ComingSoonViewModel_Factory implements Factory<ComingSoonViewModel> {
  private final Provider<UserPreferencesDataStore> userPrefsProvider;

  private final Provider<FirebaseAuth> authProvider;

  public ComingSoonViewModel_Factory(Provider<UserPreferencesDataStore> userPrefsProvider,
      Provider<FirebaseAuth> authProvider) {
    this.userPrefsProvider = userPrefsProvider;
    this.authProvider = authProvider;
  }

  @Override
  public ComingSoonViewModel get() {
    // Preferences must come before auth to match the constructor's parameter order.
    return newInstance(userPrefsProvider.get(), authProvider.get());
  }

  public static ComingSoonViewModel_Factory create(
      Provider<UserPreferencesDataStore> userPrefsProvider, Provider<FirebaseAuth> authProvider) {
    return new ComingSoonViewModel_Factory(userPrefsProvider, authProvider);
  }

  public static ComingSoonViewModel newInstance(UserPreferencesDataStore userPrefs,
      FirebaseAuth auth) {
    return new ComingSoonViewModel(userPrefs, auth);
  }
}
