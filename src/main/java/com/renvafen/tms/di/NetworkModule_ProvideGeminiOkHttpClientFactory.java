/*
 * Supplies an OkHttpClient from NetworkModule's provideGeminiOkHttpClient method. It takes no
 * dependencies, so create hands out one shared factory, while each get call asks the module again.
 */
package com.renvafen.tms.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideGeminiOkHttpClientFactory implements Factory<OkHttpClient> {
  @Override
  public OkHttpClient get() {
    return provideGeminiOkHttpClient();
  }

  public static NetworkModule_ProvideGeminiOkHttpClientFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OkHttpClient provideGeminiOkHttpClient() {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideGeminiOkHttpClient());
  }

  /**
   * Created on the first create call.
   */
  private static final class InstanceHolder {
    private static final NetworkModule_ProvideGeminiOkHttpClientFactory INSTANCE = new NetworkModule_ProvideGeminiOkHttpClientFactory();
  }
}
