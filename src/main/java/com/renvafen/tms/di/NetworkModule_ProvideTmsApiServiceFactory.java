/*
 * Builds a TmsApiService from a Retrofit instance. get resolves Retrofit from the held provider,
 * and the static method passes it to the NetworkModule singleton and rejects a null service.
 */
package com.renvafen.tms.di;

import com.renvafen.tms.data.remote.api.TmsApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideTmsApiServiceFactory implements Factory<TmsApiService> {
  /**
   * Queried on every get call, so whether the same Retrofit comes back each time depends on this
   * provider.
   */
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideTmsApiServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TmsApiService get() {
    return provideTmsApiService(retrofitProvider.get());
  }

  public static NetworkModule_ProvideTmsApiServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideTmsApiServiceFactory(retrofitProvider);
  }

  public static TmsApiService provideTmsApiService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideTmsApiService(retrofit));
  }
}
