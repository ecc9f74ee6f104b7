/*
 * Declares the factory type that builds PhotoUploadWorker from a Context and WorkerParameters.
 */
package com.renvafen.tms.data.sync;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public abstract interface PhotoUploadWorker_AssistedFactory extends WorkerAssistedFactory<PhotoUploadWorker> {
}
