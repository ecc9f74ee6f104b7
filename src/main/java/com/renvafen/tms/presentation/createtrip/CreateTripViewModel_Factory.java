/*
 * Builds CreateTripViewModel instances from seven injected dependencies, among them the trip
 * repository, the two DAOs, the preferences store and an Android Context. The factory keeps one
 * provider per dependency. Each get() resolves every provider once and hands the results to
 * newInstance, which calls the constructor. The static create() wraps the constructor, and the
 * static newInstance lets callers that already hold the dependencies skip the providers entirely.
 */
package com.renvafen.tms.presentation.createtrip;

import android.content.Context;

import com.renvafen.tms.core.ai.GeminiTripParser;
import com.renvafen.tms.core.ocr.OcrProcessor;
import com.renvafen.tms.data.local.dao.DeliveryDao;
import com.renvafen.tms.data.local.dao.TripDao;
import com.renvafen.tms.data.preferences.UserPreferencesDataStore;
import com.renvafen.tms.domain.repository.TripRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateTripViewModel_Factory implements Factory<CreateTripViewModel> {
  /**
   * All provider fields are final and set only in the constructor, so one factory can serve any
   * number of get() calls.
   */
  private final Provider<TripRepository> tripRepositoryProvider;

  private final Provider<OcrProcessor> ocrProcessorProvider;

  private final Provider<GeminiTripParser> geminiParserProvider;

  private final Provider<TripDao> tripDaoProvider;

  private final Provider<DeliveryDao> deliveryDaoProvider;

  private final Provider<UserPreferencesDataStore> userPrefsProvider;

  private final Provider<Context> contextProvider;

  /**
   * Only stores the providers. No dependency is resolved until get() runs, so building the factory
   * stays cheap even if a dependency is costly to create.
   */
  public CreateTripViewModel_Factory(Provider<TripRepository> tripRepositoryProvider,
      Provider<OcrProcessor> ocrProcessorProvider,
      Provider<GeminiTripParser> geminiParserProvider, Provider<TripDao> tripDaoProvider,
      Provider<DeliveryDao> deliveryDaoProvider,
      Provider<UserPreferencesDataStore> userPrefsProvider, Provider<Context> contextProvider) {
    this.tripRepositoryProvider = tripRepositoryProvider;
    this.ocrProcessorProvider = ocrProcessorProvider;
    this.geminiParserProvider = geminiParserProvider;
    this.tripDaoProvider = tripDaoProvider;
    this.deliveryDaoProvider = deliveryDaoProvider;
    this.userPrefsProvider = userPrefsProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public CreateTripViewModel get() {
    // Every call resolves all seven providers again. Whether that yields fresh objects or shared
    // ones, such as one Context for every view model, depends on each provider's binding and not
    // on this class.
    return newInstance(tripRepositoryProvider.get(), ocrProcessorProvider.get(), geminiParserProvider.get(), tripDaoProvider.get(), deliveryDaoProvider.get(), userPrefsProvider.get(), contextProvider.get());
  }

  public static CreateTripViewModel_Factory create(
      Provider<TripRepository> tripRepositoryProvider,
      Provider<OcrProcessor> ocrProcessorProvider,
      Provider<GeminiTripParser> geminiParserProvider, Provider<TripDao> tripDaoProvider,
      Provider<DeliveryDao> deliveryDaoProvider,
      Provider<UserPreferencesDataStore> userPrefsProvider, Provider<Context> contextProvider) {
    return new CreateTripViewModel_Factory(tripRepositoryProvider, ocrProcessorProvider, geminiParserProvider, tripDaoProvider, deliveryDaoProvider, userPrefsProvider, contextProvider);
  }

  /**
   * Argument order matches the view model's constructor, and get() passes its resolved values in
   * that same order.
   */
  public static CreateTripViewModel newInstance(TripRepository tripRepository,
      OcrProcessor ocrProcessor, GeminiTripParser geminiParser, TripDao tripDao,
      DeliveryDao deliveryDao, UserPreferencesDataStore userPrefs, Context context) {
    return new CreateTripViewModel(tripRepository, ocrProcessor, geminiParser, tripDao, deliveryDao, userPrefs, context);
  }
}
