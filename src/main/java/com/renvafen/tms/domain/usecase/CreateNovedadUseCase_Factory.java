/*
 * Makes CreateNovedadUseCase instances. get fetches a TripRepository from the held provider and
 * passes it to newInstance, which calls the constructor, so each get yields a new use case object.
 */
package com.renvafen.tms.domain.usecase;

import com.renvafen.tms.domain.repository.TripRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateNovedadUseCase_Factory implements Factory<CreateNovedadUseCase> {
  private final Provider<TripRepository> repositoryProvider;

  public CreateNovedadUseCase_Factory(Provider<TripRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CreateNovedadUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static CreateNovedadUseCase_Factory create(Provider<TripRepository> repositoryProvider) {
    return new CreateNovedadUseCase_Factory(repositoryProvider);
  }

  /**
   * Usable without a provider when a repository is already available.
   */
  public static CreateNovedadUseCase newInstance(TripRepository repository) {
    return new CreateNovedadUseCase(repository);
  }
}
