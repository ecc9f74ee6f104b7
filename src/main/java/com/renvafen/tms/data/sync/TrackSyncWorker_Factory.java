/*
 * Supplies TrackSyncWorker's constructor arguments. Providers for the TrackPointDao, the user
 * preferences store and the API service are fixed at construction, and the Context and
 * WorkerParameters come with each get() call. get() resolves the three providers per call and
 * passes all five values to newInstance, which calls the worker constructor.
 */
package com.renvafen.tms.data.sync;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.renvafen.tms.data.local.dao.TrackPointDao;
import com.renvafen.tms.data.preferences.UserPreferencesDataStore;
import com.renvafen.tms.data.remote.api.TmsApiService;

import javax.inject.Provider;

public final class TrackSyncWorker_Factory {
  private final Provider<TrackPointDao> trackPointDaoProvider;

  private final Provider<UserPreferencesDataStore> userPrefsProvider;

  private final Provider<TmsApiService> apiServiceProvider;

  public TrackSyncWorker_Factory(Provider<TrackPointDao> trackPointDaoProvider,
      Provider<UserPreferencesDataStore> userPrefsProvider,
      Provider<TmsApiService> apiServiceProvider) {
    this.trackPointDaoProvider = trackPointDaoProvider;
    this.userPrefsProvider = userPrefsProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  /**
   * Called by TrackSyncWorker_AssistedFactory_Impl.create. Each call builds a separate worker, and
   * whether the DAO, preferences and API objects are shared depends on the providers' scope.
   */
  public TrackSyncWorker get(Context appContext, WorkerParameters params) {
    return newInstance(appContext, params, trackPointDaoProvider.get(), userPrefsProvider.get(), apiServiceProvider.get());
  }

  public static TrackSyncWorker_Factory create(Provider<TrackPointDao> trackPointDaoProvider,
      Provider<UserPreferencesDataStore> userPrefsProvider,
      Provider<TmsApiService> apiServiceProvider) {
    return new TrackSyncWorker_Factory(trackPointDaoProvider, userPrefsProvider, apiServiceProvider);
  }

  public static TrackSyncWorker newInstance(Context appContext, WorkerParameters params,
      TrackPointDao trackPointDao, UserPreferencesDataStore userPrefs, TmsApiService apiService) {
    return new TrackSyncWorker(appContext, params, trackPointDao, userPrefs, apiService);
  }
}
