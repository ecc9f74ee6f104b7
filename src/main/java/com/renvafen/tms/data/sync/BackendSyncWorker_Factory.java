/*
 * Supplies the constructor arguments for BackendSyncWorker. The five DAO and API providers are
 * fixed when the factory is built, while the Context and WorkerParameters arrive with each call,
 * because they exist only when a worker is launched. get() resolves each provider once per call,
 * in declaration order, and hands everything to newInstance, which calls the worker constructor.
 */
package com.renvafen.tms.data.sync;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.renvafen.tms.data.local.dao.DeliveryDao;
import com.renvafen.tms.data.local.dao.EventDao;
import com.renvafen.tms.data.local.dao.NovedadDao;
import com.renvafen.tms.data.local.dao.PhotoUploadDao;
import com.renvafen.tms.data.remote.api.TmsApiService;

import javax.inject.Provider;

public final class BackendSyncWorker_Factory {
  private final Provider<DeliveryDao> deliveryDaoProvider;

  private final Provider<NovedadDao> novedadDaoProvider;

  private final Provider<EventDao> eventDaoProvider;

  private final Provider<PhotoUploadDao> photoUploadDaoProvider;

  private final Provider<TmsApiService> apiServiceProvider;

  public BackendSyncWorker_Factory(Provider<DeliveryDao> deliveryDaoProvider,
      Provider<NovedadDao> novedadDaoProvider, Provider<EventDao> eventDaoProvider,
      Provider<PhotoUploadDao> photoUploadDaoProvider, Provider<TmsApiService> apiServiceProvider) {
    this.deliveryDaoProvider = deliveryDaoProvider;
    this.novedadDaoProvider = novedadDaoProvider;
    this.eventDaoProvider = eventDaoProvider;
    this.photoUploadDaoProvider = photoUploadDaoProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  /**
   * Called from BackendSyncWorker_AssistedFactory_Impl.create. Each call produces a new worker,
   * and whether the DAOs and API service are shared across workers depends on the providers
   * supplied.
   */
  public BackendSyncWorker get(Context appContext, WorkerParameters params) {
    return newInstance(appContext, params, deliveryDaoProvider.get(), novedadDaoProvider.get(), eventDaoProvider.get(), photoUploadDaoProvider.get(), apiServiceProvider.get());
  }

  public static BackendSyncWorker_Factory create(Provider<DeliveryDao> deliveryDaoProvider,
      Provider<NovedadDao> novedadDaoProvider, Provider<EventDao> eventDaoProvider,
      Provider<PhotoUploadDao> photoUploadDaoProvider, Provider<TmsApiService> apiServiceProvider) {
    return new BackendSyncWorker_Factory(deliveryDaoProvider, novedadDaoProvider, eventDaoProvider, photoUploadDaoProvider, apiServiceProvider);
  }

  /**
   * Takes context and params first, then the four DAOs and the API service in the order get()
   * fetches them. It can build a worker from hand-supplied objects, without providers.
   */
  public static BackendSyncWorker newInstance(Context appContext, WorkerParameters params,
      DeliveryDao deliveryDao, NovedadDao novedadDao, EventDao eventDao,
      PhotoUploadDao photoUploadDao, TmsApiService apiService) {
    return new BackendSyncWorker(appContext, params, deliveryDao, novedadDao, eventDao, photoUploadDao, apiService);
  }
}
