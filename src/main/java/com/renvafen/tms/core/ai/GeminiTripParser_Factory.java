/*
 * Builds GeminiTripParser objects for Dagger. Each get() call asks both providers for a Gson and
 * an OkHttpClient, in that order, and hands them to newInstance, which calls the constructor.
 */
package com.renvafen.tms.core.ai;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class GeminiTripParser_Factory implements Factory<GeminiTripParser> {
  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public GeminiTripParser_Factory(Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public GeminiTripParser get() {
    return newInstance(gsonProvider.get(), okHttpClientProvider.get());
  }

  public static GeminiTripParser_Factory create(Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new GeminiTripParser_Factory(gsonProvider, okHttpClientProvider);
  }

  /**
   * Static path that skips the providers, for callers that already hold both objects.
   */
  public static GeminiTripParser newInstance(Gson gson, OkHttpClient okHttpClient) {
    return new GeminiTripParser(gson, okHttpClient);
  }
}
