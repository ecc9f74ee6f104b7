/*
 * Creates ConfirmDeliveryUseCase objects from three dependencies: an Android Context, a
 * TripRepository and an EventRepository. Each get call resolves all three providers and passes
 * them to newInstance, which calls the constructor directly. create only wraps the providers in a
 * new factory.
 */
package com.renvafen.tms.domain.usecase;

import android.content.Context;

import com.renvafen.tms.domain.repository.EventRepository;
import com.renvafen.tms.domain.repository.TripRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfirmDeliveryUseCase_Factory implements Factory<ConfirmDeliveryUseCase> {
  private final Provider<Context> contextProvider;

  private final Provider<TripRepository> repositoryProvider;

  private final Provider<EventRepository> eventRepositoryProvider;

  public ConfirmDeliveryUseCase_Factory(Provider<Context> contextProvider,
      Provider<TripRepository> repositoryProvider,
      Provider<EventRepository> eventRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.eventRepositoryProvider = eventRepositoryProvider;
  }

  @Override
  public ConfirmDeliveryUseCase get() {
    // Providers are read in constructor order (context, trip repository, event repository), so any
    // change to the use case's constructor must be mirrored here and in newInstance.
    return newInstance(contextProvider.get(), repositoryProvider.get(), eventRepositoryProvider.get());
  }

  public static ConfirmDeliveryUseCase_Factory create(Provider<Context> contextProvider,
      Provider<TripRepository> repositoryProvider,
      Provider<EventRepository> eventRepositoryProvider) {
    return new ConfirmDeliveryUseCase_Factory(contextProvider, repositoryProvider, eventRepositoryProvider);
  }

  public static ConfirmDeliveryUseCase newInstance(Context context, TripRepository repository,
      EventRepository eventRepository) {
    return new ConfirmDeliveryUseCase(context, repository, eventRepository);
  }
}
