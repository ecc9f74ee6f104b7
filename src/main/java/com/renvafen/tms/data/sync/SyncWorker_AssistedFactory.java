/*
 * Declares the factory type that builds SyncWorker from a Context and WorkerParameters.
 */
package com.renvafen.tms.data.sync;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public abstract interface SyncWorker_AssistedFactory extends WorkerAssistedFactory<SyncWorker> {
}
