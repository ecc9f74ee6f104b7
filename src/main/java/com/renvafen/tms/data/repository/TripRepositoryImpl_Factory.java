/*
 * Builds TripRepositoryImpl from six providers: TripDao, DeliveryDao, NovedadDao, PhotoUploadDao,
 * the API service and a Gson instance. The constructor captures the providers once. Each get()
 * resolves all six in declaration order and forwards them to newInstance, which calls the
 * repository constructor in that same order. No instance is kept, so repeated get() calls give
 * separate repositories.
 */
package com.renvafen.tms.data.repository;

import com.google.gson.Gson;
import com.renvafen.tms.data.local.dao.DeliveryDao;
import com.renvafen.tms.data.local.dao.NovedadDao;
import com.renvafen.tms.data.local.dao.PhotoUploadDao;
import com.renvafen.tms.data.local.dao.TripDao;
import com.renvafen.tms.data.remote.api.TmsApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TripRepositoryImpl_Factory implements Factory<TripRepositoryImpl> {
  private final Provider<TripDao> tripDaoProvider;

  private final Provider<DeliveryDao> deliveryDaoProvider;

  private final Provider<NovedadDao> novedadDaoProvider;

  private final Provider<PhotoUploadDao> photoUploadDaoProvider;

  private final Provider<TmsApiService> apiServiceProvider;

  /**
   * Gson comes from a provider rather than being created here, so the repository uses whatever
   * Gson configuration the graph binds.
   */
  private final Provider<Gson> gsonProvider;

  public TripRepositoryImpl_Factory(Provider<TripDao> tripDaoProvider,
      Provider<DeliveryDao> deliveryDaoProvider, Provider<NovedadDao> novedadDaoProvider,
      Provider<PhotoUploadDao> photoUploadDaoProvider, Provider<TmsApiService> apiServiceProvider,
      Provider<Gson> gsonProvider) {
    this.tripDaoProvider = tripDaoProvider;
    this.deliveryDaoProvider = deliveryDaoProvider;
    this.novedadDaoProvider = novedadDaoProvider;
    this.photoUploadDaoProvider = photoUploadDaoProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public TripRepositoryImpl get() {
    // All six argument types differ, so putting these arguments in the wrong order fails to
    // compile instead of silently swapping dependencies.
    return newInstance(tripDaoProvider.get(), deliveryDaoProvider.get(), novedadDaoProvider.get(), photoUploadDaoProvider.get(), apiServiceProvider.get(), gsonProvider.get());
  }

  public static TripRepositoryImpl_Factory create(Provider<TripDao> tripDaoProvider,
      Provider<DeliveryDao> deliveryDaoProvider, Provider<NovedadDao> novedadDaoProvider,
      Provider<PhotoUploadDao> photoUploadDaoProvider, Provider<TmsApiService> apiServiceProvider,
      Provider<Gson> gsonProvider) {
    return new TripRepositoryImpl_Factory(tripDaoProvider, deliveryDaoProvider, novedadDaoProvider, photoUploadDaoProvider, apiServiceProvider, gsonProvider);
  }

  /**
   * Static entry for building the repository directly from ready dependencies, without going
   * through providers.
   */
  public static TripRepositoryImpl newInstance(TripDao tripDao, DeliveryDao deliveryDao,
      NovedadDao novedadDao, PhotoUploadDao photoUploadDao, TmsApiService apiService, Gson gson) {
    return new TripRepositoryImpl(tripDao, deliveryDao, novedadDao, photoUploadDao, apiService, gson);
  }
}
