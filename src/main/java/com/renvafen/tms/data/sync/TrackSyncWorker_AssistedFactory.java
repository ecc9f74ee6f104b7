/*
 * Declares the factory type that builds TrackSyncWorker from a Context and WorkerParameters.
 */
package com.renvafen.tms.data.sync;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public abstract interface TrackSyncWorker_AssistedFactory extends WorkerAssistedFactory<TrackSyncWorker> {
}
