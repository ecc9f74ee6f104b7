/*
 * Builds ReportEventViewModel instances for Dagger. The factory keeps seven providers, covering
 * context, event and config repositories, location and panic SMS helpers, work manager and
 * readiness checker. Each get() call asks every provider for its value in constructor order and
 * passes the results to newInstance, which runs the view model's constructor. create() is the
 * static entry point that wires the providers in. newInstance can also build the view model
 * straight from resolved values, with no providers involved.
 */
package com.renvafen.tms.presentation.events;

import android.content.Context;

import androidx.work.WorkManager;

import com.renvafen.tms.core.util.LocationHelper;
import com.renvafen.tms.core.util.PanicSmsHelper;
import com.renvafen.tms.core.util.TrackingReadinessChecker;
import com.renvafen.tms.domain.repository.ConfigRepository;
import com.renvafen.tms.domain.repository.EventRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReportEventViewModel_Factory implements Factory<ReportEventViewModel> {
  /**
   * Providers are stored instead of values, so none of the seven dependencies is resolved until
   * get() runs.
   */
  private final Provider<Context> contextProvider;

  private final Provider<EventRepository> eventRepositoryProvider;

  private final Provider<LocationHelper> locationHelperProvider;

  private final Provider<PanicSmsHelper> panicSmsHelperProvider;

  private final Provider<WorkManager> workManagerProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<TrackingReadinessChecker> readinessCheckerProvider;

  public ReportEventViewModel_Factory(Provider<Context> contextProvider,
      Provider<EventRepository> eventRepositoryProvider,
      Provider<LocationHelper> locationHelperProvider,
      Provider<PanicSmsHelper> panicSmsHelperProvider, Provider<WorkManager> workManagerProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<TrackingReadinessChecker> readinessCheckerProvider) {
    this.contextProvider = contextProvider;
    this.eventRepositoryProvider = eventRepositoryProvider;
    this.locationHelperProvider = locationHelperProvider;
    this.panicSmsHelperProvider = panicSmsHelperProvider;
    this.workManagerProvider = workManagerProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.readinessCheckerProvider = readinessCheckerProvider;
  }

  @Override
  public ReportEventViewModel get() {
    // Each call resolves all seven providers again, so a factory used twice asks each provider
    // twice, and the arguments follow newInstance's parameter order, from context first to
    // readiness checker last.
    return newInstance(contextProvider.get(), eventRepositoryProvider.get(), locationHelperProvider.get(), panicSmsHelperProvider.get(), workManagerProvider.get(), configRepositoryProvider.get(), readinessCheckerProvider.get());
  }

  /**
   * Equivalent to the public constructor, taking the providers in the same order: context, event
   * repository, location helper, panic SMS helper, work manager, config repository, readiness
   * checker.
   */
  public static ReportEventViewModel_Factory create(Provider<Context> contextProvider,
      Provider<EventRepository> eventRepositoryProvider,
      Provider<LocationHelper> locationHelperProvider,
      Provider<PanicSmsHelper> panicSmsHelperProvider, Provider<WorkManager> workManagerProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<TrackingReadinessChecker> readinessCheckerProvider) {
    return new ReportEventViewModel_Factory(contextProvider, eventRepositoryProvider, locationHelperProvider, panicSmsHelperProvider, workManagerProvider, configRepositoryProvider, readinessCheckerProvider);
  }

  /**
   * get() goes through this method as well, so the ReportEventViewModel constructor is called from
   * this one place in the class.
   */
  public static ReportEventViewModel newInstance(Context context,
      EventRepository eventRepository, LocationHelper locationHelper,
      PanicSmsHelper panicSmsHelper, WorkManager workManager, ConfigRepository configRepository,
      TrackingReadinessChecker readinessChecker) {
    return new ReportEventViewModel(context, eventRepository, locationHelper, panicSmsHelper, workManager, configRepository, readinessChecker);
  }
}
