/*
 * Adds TrackSyncWorker's assisted factory to a string-keyed map of worker factories, with the
 * worker's fully qualified class name as the key.
 */
package com.renvafen.tms.data.sync;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public abstract interface TrackSyncWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.renvafen.tms.data.sync.TrackSyncWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(
      TrackSyncWorker_AssistedFactory factory);
}
