/*
 * Sets four fields on an existing GpsTrackingService: the two DAOs, the remote API service and the
 * user preferences store. The service object must already exist. Its dependencies come in later
 * through injectMembers, which asks each stored provider for one value and passes it to a static
 * setter that writes the matching field.
 */
package com.renvafen.tms.service;

import com.renvafen.tms.data.local.dao.EventDao;
import com.renvafen.tms.data.local.dao.TrackPointDao;
import com.renvafen.tms.data.preferences.UserPreferencesDataStore;
import com.renvafen.tms.data.remote.api.TmsApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GpsTrackingService_MembersInjector implements MembersInjector<GpsTrackingService> {
  /**
   * Providers are stored instead of values, so each injectMembers call resolves its dependencies
   * at that moment.
   */
  private final Provider<TrackPointDao> trackPointDaoProvider;

  private final Provider<EventDao> eventDaoProvider;

  private final Provider<TmsApiService> apiServiceProvider;

  private final Provider<UserPreferencesDataStore> userPrefsProvider;

  public GpsTrackingService_MembersInjector(
      Provider<TrackPointDao> trackPointDaoProvider, Provider<EventDao> eventDaoProvider,
      Provider<TmsApiService> apiServiceProvider,
      Provider<UserPreferencesDataStore> userPrefsProvider) {
    this.trackPointDaoProvider = trackPointDaoProvider;
    this.eventDaoProvider = eventDaoProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.userPrefsProvider = userPrefsProvider;
  }

  /**
   * Static factory with the same four arguments as the constructor.
   */
  public static MembersInjector<GpsTrackingService> create(
      Provider<TrackPointDao> trackPointDaoProvider, Provider<EventDao> eventDaoProvider,
      Provider<TmsApiService> apiServiceProvider,
      Provider<UserPreferencesDataStore> userPrefsProvider) {
    return new GpsTrackingService_MembersInjector(trackPointDaoProvider, eventDaoProvider, apiServiceProvider, userPrefsProvider);
  }

  @Override
  public void injectMembers(GpsTrackingService instance) {
    // get() runs once per field on every call; the binding's scope decides whether the same object
    // comes back each time.
    injectTrackPointDao(instance, trackPointDaoProvider.get());
    injectEventDao(instance, eventDaoProvider.get());
    injectApiService(instance, apiServiceProvider.get());
    injectUserPrefs(instance, userPrefsProvider.get());
  }

  public static void injectTrackPointDao(GpsTrackingService instance, TrackPointDao trackPointDao) {
    // The direct assignment only compiles because the field is not private and sits in this
    // package.
    instance.trackPointDao = trackPointDao;
  }

  public static void injectEventDao(GpsTrackingService instance, EventDao eventDao) {
    instance.eventDao = eventDao;
  }

  public static void injectApiService(GpsTrackingService instance, TmsApiService apiService) {
    instance.apiService = apiService;
  }

  public static void injectUserPrefs(GpsTrackingService instance,
      UserPreferencesDataStore userPrefs) {
    instance.userPrefs = userPrefs;
  }
}
