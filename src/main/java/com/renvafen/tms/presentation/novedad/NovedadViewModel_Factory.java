/*
 * Builds NovedadViewModel instances from seven providers: a SavedStateHandle,
 * CreateNovedadUseCase, DeliveryDao, MotivoNovedadDao, LocationHelper, an Android Context and
 * WorkManager. The constructor and create only keep the providers. get resolves all seven on each
 * call and passes them in a fixed order to newInstance, which calls the view model constructor
 * directly.
 */
package com.renvafen.tms.presentation.novedad;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;
import androidx.work.WorkManager;

import com.renvafen.tms.core.util.LocationHelper;
import com.renvafen.tms.data.local.dao.DeliveryDao;
import com.renvafen.tms.data.local.dao.MotivoNovedadDao;
import com.renvafen.tms.domain.usecase.CreateNovedadUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NovedadViewModel_Factory implements Factory<NovedadViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<CreateNovedadUseCase> createNovedadProvider;

  private final Provider<DeliveryDao> deliveryDaoProvider;

  private final Provider<MotivoNovedadDao> motivoNovedadDaoProvider;

  private final Provider<LocationHelper> locationHelperProvider;

  private final Provider<Context> contextProvider;

  private final Provider<WorkManager> workManagerProvider;

  /**
   * Only stores the providers and calls none of them. Building the factory therefore constructs no
   * dependencies, and a failing provider shows up only when get runs.
   */
  public NovedadViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CreateNovedadUseCase> createNovedadProvider,
      Provider<DeliveryDao> deliveryDaoProvider,
      Provider<MotivoNovedadDao> motivoNovedadDaoProvider,
      Provider<LocationHelper> locationHelperProvider, Provider<Context> contextProvider,
      Provider<WorkManager> workManagerProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.createNovedadProvider = createNovedadProvider;
    this.deliveryDaoProvider = deliveryDaoProvider;
    this.motivoNovedadDaoProvider = motivoNovedadDaoProvider;
    this.locationHelperProvider = locationHelperProvider;
    this.contextProvider = contextProvider;
    this.workManagerProvider = workManagerProvider;
  }

  /**
   * Providers are called left to right in constructor order. If one throws, the earlier ones have
   * already been resolved and no view model is returned. Each successful call yields a new view
   * model with freshly resolved arguments.
   */
  @Override
  public NovedadViewModel get() {
    return newInstance(savedStateHandleProvider.get(), createNovedadProvider.get(), deliveryDaoProvider.get(), motivoNovedadDaoProvider.get(), locationHelperProvider.get(), contextProvider.get(), workManagerProvider.get());
  }

  public static NovedadViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CreateNovedadUseCase> createNovedadProvider,
      Provider<DeliveryDao> deliveryDaoProvider,
      Provider<MotivoNovedadDao> motivoNovedadDaoProvider,
      Provider<LocationHelper> locationHelperProvider, Provider<Context> contextProvider,
      Provider<WorkManager> workManagerProvider) {
    return new NovedadViewModel_Factory(savedStateHandleProvider, createNovedadProvider, deliveryDaoProvider, motivoNovedadDaoProvider, locationHelperProvider, contextProvider, workManagerProvider);
  }

  /**
   * newInstance adds nothing beyond the constructor call. The seven parameters all have different
   * types, so a misordered argument fails to compile. Any change to the view model's constructor
   * must also be made here, in get and in create.
   */
  public static NovedadViewModel newInstance(SavedStateHandle savedStateHandle,
      CreateNovedadUseCase createNovedad, DeliveryDao deliveryDao,
      MotivoNovedadDao motivoNovedadDao, LocationHelper locationHelper, Context context,
      WorkManager workManager) {
    return new NovedadViewModel(savedStateHandle, createNovedad, deliveryDao, motivoNovedadDao, locationHelper, context, workManager);
  }
}
