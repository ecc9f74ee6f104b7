/*
 * Supplies PhotoUploadWorker's constructor arguments. The PhotoUploadDao and FirebaseStorage
 * providers are fixed at construction, while the Context and WorkerParameters come with each get()
 * call, since they exist only when a worker is launched. get() resolves both providers per call
 * and passes everything to newInstance.
 */
package com.renvafen.tms.data.sync;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.google.firebase.storage.FirebaseStorage;
import com.renvafen.tms.data.local.dao.PhotoUploadDao;

import javax.inject.Provider;

public final class PhotoUploadWorker_Factory {
  private final Provider<PhotoUploadDao> photoUploadDaoProvider;

  private final Provider<FirebaseStorage> storageProvider;

  public PhotoUploadWorker_Factory(Provider<PhotoUploadDao> photoUploadDaoProvider,
      Provider<FirebaseStorage> storageProvider) {
    this.photoUploadDaoProvider = photoUploadDaoProvider;
    this.storageProvider = storageProvider;
  }

  /**
   * Returns a new worker on every call, and whether the DAO and storage objects are shared depends
   * on the providers given.
   */
  public PhotoUploadWorker get(Context appContext, WorkerParameters params) {
    return newInstance(appContext, params, photoUploadDaoProvider.get(), storageProvider.get());
  }

  public static PhotoUploadWorker_Factory create(Provider<PhotoUploadDao> photoUploadDaoProvider,
      Provider<FirebaseStorage> storageProvider) {
    return new PhotoUploadWorker_Factory(photoUploadDaoProvider, storageProvider);
  }

  public static PhotoUploadWorker newInstance(Context appContext, WorkerParameters params,
      PhotoUploadDao photoUploadDao, FirebaseStorage storage) {
    return new PhotoUploadWorker(appContext, params, photoUploadDao, storage);
  }
}
