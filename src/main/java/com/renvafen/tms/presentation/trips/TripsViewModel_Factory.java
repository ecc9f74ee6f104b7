/*
 * Builds TripsViewModel instances from ten providers. They cover an Android Context, trip loading
 * and storage, user preferences, Firebase authentication, WorkManager, event and configuration
 * repositories, a network monitor and a tracking readiness checker. The constructor and create
 * only keep the providers. get resolves all ten on each call and hands them to newInstance, which
 * calls the view model constructor directly.
 */
package com.renvafen.tms.presentation.trips;

import android.content.Context;

import androidx.work.WorkManager;

import com.google.firebase.auth.FirebaseAuth;
import com.renvafen.tms.core.network.NetworkMonitor;
import com.renvafen.tms.core.util.TrackingReadinessChecker;
import com.renvafen.tms.data.preferences.UserPreferencesDataStore;
import com.renvafen.tms.domain.repository.ConfigRepository;
import com.renvafen.tms.domain.repository.EventRepository;
import com.renvafen.tms.domain.repository.TripRepository;
import com.renvafen.tms.domain.usecase.GetTripsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TripsViewModel_Factory implements Factory<TripsViewModel> {
  /**
   * The Context is injected as a plain Context. Which Context the view model receives is decided
   * by the binding that supplies it, not by this class.
   */
  private final Provider<Context> contextProvider;

  private final Provider<GetTripsUseCase> getTripsUseCaseProvider;

  private final Provider<TripRepository> repositoryProvider;

  private final Provider<UserPreferencesDataStore> userPrefsProvider;

  /**
   * FirebaseAuth is reached through a provider like every other dependency, so changing its
   * binding changes what each new view model receives without touching this factory.
   */
  private final Provider<FirebaseAuth> authProvider;

  private final Provider<WorkManager> workManagerProvider;

  private final Provider<EventRepository> eventRepositoryProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<NetworkMonitor> networkMonitorProvider;

  private final Provider<TrackingReadinessChecker> readinessCheckerProvider;

  /**
   * All ten providers are stored without being called. Building the factory therefore constructs
   * nothing, and a failing provider shows up only when get runs.
   */
  public TripsViewModel_Factory(Provider<Context> contextProvider,
      Provider<GetTripsUseCase> getTripsUseCaseProvider,
      Provider<TripRepository> repositoryProvider,
      Provider<UserPreferencesDataStore> userPrefsProvider, Provider<FirebaseAuth> authProvider,
      Provider<WorkManager> workManagerProvider, Provider<EventRepository> eventRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<NetworkMonitor> networkMonitorProvider,
      Provider<TrackingReadinessChecker> readinessCheckerProvider) {
    this.contextProvider = contextProvider;
    this.getTripsUseCaseProvider = getTripsUseCaseProvider;
    this.repositoryProvider = repositoryProvider;
    this.userPrefsProvider = userPrefsProvider;
    this.authProvider = authProvider;
    this.workManagerProvider = workManagerProvider;
    this.eventRepositoryProvider = eventRepositoryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.networkMonitorProvider = networkMonitorProvider;
    this.readinessCheckerProvider = readinessCheckerProvider;
  }

  /**
   * Providers are called left to right in this order. If one throws, those before it have already
   * been resolved and no view model is returned. A successful call always builds a new view model.
   */
  @Override
  public TripsViewModel get() {
    return newInstance(contextProvider.get(), getTripsUseCaseProvider.get(), repositoryProvider.get(), userPrefsProvider.get(), authProvider.get(), workManagerProvider.get(), eventRepositoryProvider.get(), configRepositoryProvider.get(), networkMonitorProvider.get(), readinessCheckerProvider.get());
  }

  public static TripsViewModel_Factory create(Provider<Context> contextProvider,
      Provider<GetTripsUseCase> getTripsUseCaseProvider,
      Provider<TripRepository> repositoryProvider,
      Provider<UserPreferencesDataStore> userPrefsProvider, Provider<FirebaseAuth> authProvider,
      Provider<WorkManager> workManagerProvider, Provider<EventRepository> eventRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<NetworkMonitor> networkMonitorProvider,
      Provider<TrackingReadinessChecker> readinessCheckerProvider) {
    return new TripsViewModel_Factory(contextProvider, getTripsUseCaseProvider, repositoryProvider, userPrefsProvider, authProvider, workManagerProvider, eventRepositoryProvider, configRepositoryProvider, networkMonitorProvider, readinessCheckerProvider);
  }

  /**
   * The parameter order must match the view model constructor. All ten parameters have different
   * types, so a misordered argument fails to compile. Any change to the constructor's signature
   * must be made here, in get and in create.
   */
  public static TripsViewModel newInstance(Context context, GetTripsUseCase getTripsUseCase,
      TripRepository repository, UserPreferencesDataStore userPrefs, FirebaseAuth auth,
      WorkManager workManager, EventRepository eventRepository, ConfigRepository configRepository,
      NetworkMonitor networkMonitor, TrackingReadinessChecker readinessChecker) {
    return new TripsViewModel(context, getTripsUseCase, repository, userPrefs, auth, workManager, eventRepository, configRepository, networkMonitor, readinessChecker);
  }
}
