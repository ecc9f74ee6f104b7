/*
 * Creates ValidateCedulaUseCase objects. get resolves a TripRepository from the held provider and
 * hands it to newInstance, which constructs a new use case each time.
 */
package com.renvafen.tms.domain.usecase;

import com.renvafen.tms.domain.repository.TripRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ValidateCedulaUseCase_Factory implements Factory<ValidateCedulaUseCase> {
  /**
   * Read on each get call, not at construction, so the factory can be built before the repository
   * exists.
   */
  private final Provider<TripRepository> repositoryProvider;

  public ValidateCedulaUseCase_Factory(Provider<TripRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ValidateCedulaUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static ValidateCedulaUseCase_Factory create(Provider<TripRepository> repositoryProvider) {
    return new ValidateCedulaUseCase_Factory(repositoryProvider);
  }

  public static ValidateCedulaUseCase newInstance(TripRepository repository) {
    return new ValidateCedulaUseCase(repository);
  }
}
