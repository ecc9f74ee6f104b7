/*
 * Builds DeliveryConfirmViewModel instances for Dagger. The factory keeps six providers, and each
 * get() call asks every provider for its value in constructor order, then passes them to
 * newInstance, which runs the view model's constructor. create() is the static entry point that
 * wires the providers in. newInstance can also build the view model from values that are already
 * resolved, with no providers involved.
 */
package com.renvafen.tms.presentation.delivery;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;
import androidx.work.WorkManager;

import com.renvafen.tms.core.util.LocationHelper;
import com.renvafen.tms.domain.repository.TripRepository;
import com.renvafen.tms.domain.usecase.ConfirmDeliveryUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeliveryConfirmViewModel_Factory implements Factory<DeliveryConfirmViewModel> {
  /**
   * Providers are stored instead of values, so no dependency is resolved when the factory is
   * built, only when get() runs.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ConfirmDeliveryUseCase> confirmDeliveryProvider;

  private final Provider<LocationHelper> locationHelperProvider;

  private final Provider<Context> contextProvider;

  private final Provider<TripRepository> repositoryProvider;

  private final Provider<WorkManager> workManagerProvider;

  public DeliveryConfirmViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ConfirmDeliveryUseCase> confirmDeliveryProvider,
      Provider<LocationHelper> locationHelperProvider, Provider<Context> contextProvider,
      Provider<TripRepository> repositoryProvider, Provider<WorkManager> workManagerProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.confirmDeliveryProvider = confirmDeliveryProvider;
    this.locationHelperProvider = locationHelperProvider;
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.workManagerProvider = workManagerProvider;
  }

  @Override
  public DeliveryConfirmViewModel get() {
    // Each call resolves all six providers again, so a factory used twice asks every provider
    // twice, and the arguments follow newInstance's parameter order.
    return newInstance(savedStateHandleProvider.get(), confirmDeliveryProvider.get(), locationHelperProvider.get(), contextProvider.get(), repositoryProvider.get(), workManagerProvider.get());
  }

  /**
   * Equivalent to the public constructor, and it keeps the same provider order: saved state, use
   * case, location helper, context, repository, work manager.
   */
  public static DeliveryConfirmViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ConfirmDeliveryUseCase> confirmDeliveryProvider,
      Provider<LocationHelper> locationHelperProvider, Provider<Context> contextProvider,
      Provider<TripRepository> repositoryProvider, Provider<WorkManager> workManagerProvider) {
    return new DeliveryConfirmViewModel_Factory(savedStateHandleProvider, confirmDeliveryProvider, locationHelperProvider, contextProvider, repositoryProvider, workManagerProvider);
  }

  /**
   * get() goes through this method too, so the view model's constructor is called in exactly one
   * place in this class.
   */
  public static DeliveryConfirmViewModel newInstance(SavedStateHandle savedStateHandle,
      ConfirmDeliveryUseCase confirmDelivery, LocationHelper locationHelper, Context context,
      TripRepository repository, WorkManager workManager) {
    return new DeliveryConfirmViewModel(savedStateHandle, confirmDelivery, locationHelper, context, repository, workManager);
  }
}
