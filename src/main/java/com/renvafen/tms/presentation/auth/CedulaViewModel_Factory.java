/*
 * Constructs CedulaViewModel from four dependencies: the ValidateCedulaUseCase, the user
 * preferences data store, FirebaseAuth and WorkManager. The constructor and create only store the
 * providers, and nothing is resolved until get pulls one value from each provider and passes them
 * to newInstance. newInstance calls the view model constructor directly, so it can also build one
 * from hand-made dependencies.
 */
package com.renvafen.tms.presentation.auth;

import androidx.work.WorkManager;

import com.google.firebase.auth.FirebaseAuth;
import com.renvafen.tms.data.preferences.UserPreferencesDataStore;
import com.renvafen.tms.domain.usecase.ValidateCedulaUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CedulaViewModel_Factory implements Factory<CedulaViewModel> {
  private final Provider<ValidateCedulaUseCase> validateCedulaUseCaseProvider;

  private final Provider<UserPreferencesDataStore> userPrefsProvider;

  private final Provider<FirebaseAuth> authProvider;

  private final Provider<WorkManager> workManagerProvider;

  public CedulaViewModel_Factory(Provider<ValidateCedulaUseCase> validateCedulaUseCaseProvider,
      Provider<UserPreferencesDataStore> userPrefsProvider,
      Provider<FirebaseAuth> authProvider,
      Provider<WorkManager> workManagerProvider) {
    // All four providers are kept as given; none is checked for null.
    this.validateCedulaUseCaseProvider = validateCedulaUseCaseProvider;
    this.userPrefsProvider = userPrefsProvider;
    this.authProvider = authProvider;
    this.workManagerProvider = workManagerProvider;
  }

  @Override
  public CedulaViewModel get() {
    // Argument order must match CedulaViewModel's constructor: use case, preferences, auth, then
    // WorkManager. The four providers are queried in that same order on every call.
    return newInstance(validateCedulaUseCaseProvider.get(), userPrefsProvider.get(), authProvider.get(), workManagerProvider.get());
  }

  public static CedulaViewModel_Factory create(
      Provider<ValidateCedulaUseCase> validateCedulaUseCaseProvider,
      Provider<UserPreferencesDataStore> userPrefsProvider,
      Provider<FirebaseAuth> authProvider,
      Provider<WorkManager> workManagerProvider) {
    return new CedulaViewModel_Factory(validateCedulaUseCaseProvider, userPrefsProvider, authProvider, workManagerProvider);
  }

  public static CedulaViewModel newInstance(ValidateCedulaUseCase validateCedulaUseCase,
      UserPreferencesDataStore userPrefs, FirebaseAuth auth, WorkManager workManager) {
    return new CedulaViewModel(validateCedulaUseCase, userPrefs, auth, workManager);
  }
}
