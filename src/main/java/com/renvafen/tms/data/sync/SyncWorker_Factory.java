/*
 * Supplies SyncWorker's constructor arguments. Four providers, for the TripRepository, the user
 * preferences store, the API service and the MotivoNovedadDao, are fixed at construction, and the
 * Context and WorkerParameters come with each get() call. get() resolves the four providers per
 * call in declaration order and passes all six values to newInstance, which calls the worker
 * constructor.
 */
package com.renvafen.tms.data.sync;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.renvafen.tms.data.local.dao.MotivoNovedadDao;
import com.renvafen.tms.data.preferences.UserPreferencesDataStore;
import com.renvafen.tms.data.remote.api.TmsApiService;
import com.renvafen.tms.domain.repository.TripRepository;

import javax.inject.Provider;

public final class SyncWorker_Factory {
  /**
   * Typed by the TripRepository interface, so the worker gets whichever implementation the graph
   * binds to that interface.
   */
  private final Provider<TripRepository> repositoryProvider;

  private final Provider<UserPreferencesDataStore> userPrefsProvider;

  private final Provider<TmsApiService> apiServiceProvider;

  private final Provider<MotivoNovedadDao> motivoNovedadDaoProvider;

  public SyncWorker_Factory(Provider<TripRepository> repositoryProvider,
      Provider<UserPreferencesDataStore> userPrefsProvider,
      Provider<TmsApiService> apiServiceProvider,
      Provider<MotivoNovedadDao> motivoNovedadDaoProvider) {
    this.repositoryProvider = repositoryProvider;
    this.userPrefsProvider = userPrefsProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.motivoNovedadDaoProvider = motivoNovedadDaoProvider;
  }

  public SyncWorker get(Context appContext, WorkerParameters params) {
    return newInstance(appContext, params, repositoryProvider.get(), userPrefsProvider.get(), apiServiceProvider.get(), motivoNovedadDaoProvider.get());
  }

  public static SyncWorker_Factory create(Provider<TripRepository> repositoryProvider,
      Provider<UserPreferencesDataStore> userPrefsProvider,
      Provider<TmsApiService> apiServiceProvider,
      Provider<MotivoNovedadDao> motivoNovedadDaoProvider) {
    return new SyncWorker_Factory(repositoryProvider, userPrefsProvider, apiServiceProvider, motivoNovedadDaoProvider);
  }

  /**
   * Context and params lead the argument list, followed by the four dependencies in the order
   * get() fetches them. It can build a worker from hand-supplied objects.
   */
  public static SyncWorker newInstance(Context appContext, WorkerParameters params,
      TripRepository repository, UserPreferencesDataStore userPrefs, TmsApiService apiService,
      MotivoNovedadDao motivoNovedadDao) {
    return new SyncWorker(appContext, params, repository, userPrefs, apiService, motivoNovedadDao);
  }
}
