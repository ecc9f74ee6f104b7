/*
 * Builds IndicadoresViewModel instances for Dagger from two providers, one for GetTripsUseCase and
 * one for UserPreferencesDataStore. The static create method wraps the providers in a factory. get
 * resolves both providers on each call. newInstance makes the constructor call itself, so code
 * that already holds the dependencies can skip the providers.
 */
package com.renvafen.tms.presentation.indicadores;

import com.renvafen.tms.data.preferences.UserPreferencesDataStore;
import com.renvafen.tms.domain.usecase.GetTripsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IndicadoresViewModel_Factory implements Factory<IndicadoresViewModel> {
  private final Provider<GetTripsUseCase> getTripsUseCaseProvider;

  private final Provider<UserPreferencesDataStore> userPrefsProvider;

  public IndicadoresViewModel_Factory(Provider<GetTripsUseCase> getTripsUseCaseProvider,
      Provider<UserPreferencesDataStore> userPrefsProvider) {
    this.getTripsUseCaseProvider = getTripsUseCaseProvider;
    this.userPrefsProvider = userPrefsProvider;
  }

  /**
   * Each call asks both providers again and returns a new view model. Whether the use case and
   * preferences store are shared between view models depends on how their providers are bound, not
   * on this factory.
   */
  @Override
  public IndicadoresViewModel get() {
    return newInstance(getTripsUseCaseProvider.get(), userPrefsProvider.get());
  }

  public static IndicadoresViewModel_Factory create(
      Provider<GetTripsUseCase> getTripsUseCaseProvider,
      Provider<UserPreferencesDataStore> userPrefsProvider) {
    return new IndicadoresViewModel_Factory(getTripsUseCaseProvider, userPrefsProvider);
  }

  public static IndicadoresViewModel newInstance(GetTripsUseCase getTripsUseCase,
      UserPreferencesDataStore userPrefs) {
    return new IndicadoresViewModel(getTripsUseCase, userPrefs);
  }
}
