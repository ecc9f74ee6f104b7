/*
 * Yields a new GetTripsUseCase on each get call, built by newInstance from the TripRepository that
 * the stored provider returns at that moment.
 */
package com.renvafen.tms.domain.usecase;

import com.renvafen.tms.domain.repository.TripRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetTripsUseCase_Factory implements Factory<GetTripsUseCase> {
  private final Provider<TripRepository> repositoryProvider;

  public GetTripsUseCase_Factory(Provider<TripRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetTripsUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  /**
   * Only wraps the provider; nothing is resolved until get runs.
   */
  public static GetTripsUseCase_Factory create(Provider<TripRepository> repositoryProvider) {
    return new GetTripsUseCase_Factory(repositoryProvider);
  }

  public static GetTripsUseCase newInstance(TripRepository repository) {
    return new GetTripsUseCase(repository);
  }
}
