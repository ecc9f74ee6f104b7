/*
 * Implements the TrackSyncWorker assisted factory by forwarding each create(context, params) to
 * TrackSyncWorker_Factory.get, which adds the DAO, preferences and API dependencies.
 */
package com.renvafen.tms.data.sync;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class TrackSyncWorker_AssistedFactory_Impl implements TrackSyncWorker_AssistedFactory {
  private final TrackSyncWorker_Factory delegateFactory;

  TrackSyncWorker_AssistedFactory_Impl(TrackSyncWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public TrackSyncWorker create(Context context, WorkerParameters params) {
    return delegateFactory.get(context, params);
  }

  /**
   * Both static methods wrap one new Impl in an InstanceFactory, so the provider returns that same
   * object on every get(). They differ only in the provider type they declare.
   */
  public static Provider<TrackSyncWorker_AssistedFactory> create(
      TrackSyncWorker_Factory delegateFactory) {
    return InstanceFactory.create(new TrackSyncWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<TrackSyncWorker_AssistedFactory> createFactoryProvider(
      TrackSyncWorker_Factory delegateFactory) {
    return InstanceFactory.create(new TrackSyncWorker_AssistedFactory_Impl(delegateFactory));
  }
}
