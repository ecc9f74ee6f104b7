/*
 * Builds DeliveryViewModel instances for Dagger. The factory keeps six providers, and each get()
 * call asks every provider for its value in constructor order, then passes them to newInstance,
 * which runs the view model's constructor. create() is the static entry point that wires the
 * providers in. newInstance can also build the view model from values already resolved, including
 * the PhotoUploadDao and EventRepository, with no providers.
 */
package com.renvafen.tms.presentation.delivery;

import androidx.lifecycle.SavedStateHandle;
import androidx.work.WorkManager;

import com.renvafen.tms.core.util.LocationHelper;
import com.renvafen.tms.data.local.dao.PhotoUploadDao;
import com.renvafen.tms.domain.repository.EventRepository;
import com.renvafen.tms.domain.repository.TripRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeliveryViewModel_Factory implements Factory<DeliveryViewModel> {
  /**
   * Providers are stored instead of values, so nothing is resolved when the factory is built;
   * dependencies are fetched only when get() runs.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<TripRepository> repositoryProvider;

  private final Provider<PhotoUploadDao> photoUploadDaoProvider;

  private final Provider<EventRepository> eventRepositoryProvider;

  private final Provider<LocationHelper> locationHelperProvider;

  private final Provider<WorkManager> workManagerProvider;

  public DeliveryViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<TripRepository> repositoryProvider,
      Provider<PhotoUploadDao> photoUploadDaoProvider,
      Provider<EventRepository> eventRepositoryProvider,
      Provider<LocationHelper> locationHelperProvider, Provider<WorkManager> workManagerProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
    this.photoUploadDaoProvider = photoUploadDaoProvider;
    this.eventRepositoryProvider = eventRepositoryProvider;
    this.locationHelperProvider = locationHelperProvider;
    this.workManagerProvider = workManagerProvider;
  }

  @Override
  public DeliveryViewModel get() {
    // Every call resolves all six providers again, so repeated get() calls repeat each lookup, and
    // the arguments follow newInstance's parameter order.
    return newInstance(savedStateHandleProvider.get(), repositoryProvider.get(), photoUploadDaoProvider.get(), eventRepositoryProvider.get(), locationHelperProvider.get(), workManagerProvider.get());
  }

  /**
   * Equivalent to the public constructor, with the same provider order: saved state, trip
   * repository, photo DAO, event repository, location helper, work manager.
   */
  public static DeliveryViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<TripRepository> repositoryProvider,
      Provider<PhotoUploadDao> photoUploadDaoProvider,
      Provider<EventRepository> eventRepositoryProvider,
      Provider<LocationHelper> locationHelperProvider, Provider<WorkManager> workManagerProvider) {
    return new DeliveryViewModel_Factory(savedStateHandleProvider, repositoryProvider, photoUploadDaoProvider, eventRepositoryProvider, locationHelperProvider, workManagerProvider);
  }

  /**
   * get() goes through this method as well, so the DeliveryViewModel constructor is called from
   * this single place in the class.
   */
  public static DeliveryViewModel newInstance(SavedStateHandle savedStateHandle,
      TripRepository repository, PhotoUploadDao photoUploadDao, EventRepository eventRepository,
      LocationHelper locationHelper, WorkManager workManager) {
    return new DeliveryViewModel(savedStateHandle, repository, photoUploadDao, eventRepository, locationHelper, workManager);
  }
}
