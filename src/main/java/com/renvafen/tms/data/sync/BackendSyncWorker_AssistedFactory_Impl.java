/*
 * Implements the BackendSyncWorker assisted factory by forwarding each create(context, params) to
 * BackendSyncWorker_Factory.get, which adds the DAO and API dependencies from its providers.
 */
package com.renvafen.tms.data.sync;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class BackendSyncWorker_AssistedFactory_Impl implements BackendSyncWorker_AssistedFactory {
  private final BackendSyncWorker_Factory delegateFactory;

  BackendSyncWorker_AssistedFactory_Impl(BackendSyncWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public BackendSyncWorker create(Context context, WorkerParameters params) {
    return delegateFactory.get(context, params);
  }

  /**
   * Both static methods wrap one new Impl in an InstanceFactory, so the provider returns that same
   * object on every get(). They differ only in the provider type they declare.
   */
  public static Provider<BackendSyncWorker_AssistedFactory> create(
      BackendSyncWorker_Factory delegateFactory) {
    return InstanceFactory.create(new BackendSyncWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<BackendSyncWorker_AssistedFactory> createFactoryProvider(
      BackendSyncWorker_Factory delegateFactory) {
    return InstanceFactory.create(new BackendSyncWorker_AssistedFactory_Impl(delegateFactory));
  }
}
