/*
 * Implements the PhotoUploadWorker assisted factory by forwarding each create(context, params) to
 * PhotoUploadWorker_Factory.get, which adds the PhotoUploadDao and FirebaseStorage from its
 * providers.
 */
package com.renvafen.tms.data.sync;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class PhotoUploadWorker_AssistedFactory_Impl implements PhotoUploadWorker_AssistedFactory {
  private final PhotoUploadWorker_Factory delegateFactory;

  PhotoUploadWorker_AssistedFactory_Impl(PhotoUploadWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public PhotoUploadWorker create(Context context, WorkerParameters params) {
    return delegateFactory.get(context, params);
  }

  /**
   * Both static methods wrap one new Impl in an InstanceFactory, so the provider returns that same
   * object on every get(). They differ only in the provider type they declare.
   */
  public static Provider<PhotoUploadWorker_AssistedFactory> create(
      PhotoUploadWorker_Factory delegateFactory) {
    return InstanceFactory.create(new PhotoUploadWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<PhotoUploadWorker_AssistedFactory> createFactoryProvider(
      PhotoUploadWorker_Factory delegateFactory) {
    return InstanceFactory.create(new PhotoUploadWorker_AssistedFactory_Impl(delegateFactory));
  }
}
