/*
 * Declares the factory type that builds BackendSyncWorker from a Context and WorkerParameters.
 */
package com.renvafen.tms.data.sync;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public abstract interface BackendSyncWorker_AssistedFactory extends WorkerAssistedFactory<BackendSyncWorker> {
}
