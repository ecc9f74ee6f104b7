/*
 * Creates TripDetailViewModel instances from three providers: a SavedStateHandle, a TripRepository
 * and an EventRepository. get resolves the providers again on every call and forwards them to
 * newInstance, which calls the constructor. create builds the factory from the same providers.
 */
package com.renvafen.tms.presentation.trips;

import androidx.lifecycle.SavedStateHandle;

import com.renvafen.tms.domain.repository.EventRepository;
import com.renvafen.tms.domain.repository.TripRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TripDetailViewModel_Factory implements Factory<TripDetailViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<TripRepository> repositoryProvider;

  private final Provider<EventRepository> eventRepositoryProvider;

  public TripDetailViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<TripRepository> repositoryProvider, Provider<EventRepository> eventRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
    this.eventRepositoryProvider = eventRepositoryProvider;
  }

  /**
   * Each call returns a new view model. The repositories are shared across view models only if
   * their providers return the same object, which this class does not control.
   */
  @Override
  public TripDetailViewModel get() {
    return newInstance(savedStateHandleProvider.get(), repositoryProvider.get(), eventRepositoryProvider.get());
  }

  public static TripDetailViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<TripRepository> repositoryProvider, Provider<EventRepository> eventRepositoryProvider) {
    return new TripDetailViewModel_Factory(savedStateHandleProvider, repositoryProvider, eventRepositoryProvider);
  }

  /**
   * The parameter order mirrors the view model constructor, and the three types differ, so a
   * misordering fails to compile. Any signature change must also be made in get and create.
   */
  public static TripDetailViewModel newInstance(SavedStateHandle savedStateHandle,
      TripRepository repository, EventRepository eventRepository) {
    return new TripDetailViewModel(savedStateHandle, repository, eventRepository);
  }
}
