/*
 * Builds LoginViewModel from FirebaseAuth and the user preferences data store. The providers are
 * only stored until get, which resolves auth first, then preferences, and passes both to
 * newInstance. That method calls the constructor directly and returns a new view model each time.
 */
package com.renvafen.tms.presentation.auth;

import com.google.firebase.auth.FirebaseAuth;
import com.renvafen.tms.data.preferences.UserPreferencesDataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<FirebaseAuth> authProvider;

  private final Provider<UserPreferencesDataStore> userPrefsProvider;

  /**
   * The order is auth then preferences, matching LoginViewModel's constructor.
   */
  public LoginViewModel_Factory(Provider<FirebaseAuth> authProvider,
      Provider<UserPreferencesDataStore> userPrefsProvider) {
    this.authProvider = authProvider;
    this.userPrefsProvider = userPrefsProvider;
  }

  @Override
  public LoginViewModel get() {
    return newInstance(authProvider.get(), userPrefsProvider.get());
  }

  public static LoginViewModel_Factory create(Provider<FirebaseAuth> authProvider,
      Provider<UserPreferencesDataStore> userPrefsProvider) {
    return new LoginViewModel_Factory(authProvider, userPrefsProvider);
  }

  public static LoginViewModel newInstance(FirebaseAuth auth, UserPreferencesDataStore userPrefs) {
    return new LoginViewModel(auth, userPrefs);
  }
}
