package com.renvafen.tms

import android.app.Application
import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.WorkManager
import com.google.firebase.FirebaseApp
import com.renvafen.tms.data.sync.SyncWorker
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject

// Without the Hilt Gradle plugin the base class is named in the annotation and extended explicitly.
@HiltAndroidApp(Application::class)
class App : Hilt_App(), Configuration.Provider {
    /**
     * Hilt injects this in super.onCreate(), so it is set before WorkManager first asks for
     * workManagerConfiguration.
     */
    @Inject lateinit var workerFactory: HiltWorkerFactory

    override fun onCreate() {
        super.onCreate()
        // Firebase is started explicitly, after injection and before the periodic work is
        // enqueued.
        FirebaseApp.initializeApp(this)
        // The periodic trip sync; KEEP leaves an already scheduled one as it is.
        WorkManager.getInstance(this).enqueueUniquePeriodicWork(
            SyncWorker.WORK_NAME_PERIODIC, ExistingPeriodicWorkPolicy.KEEP, SyncWorker.periodicRequest()
        )
    }

    // WorkManagerInitializer is removed in the manifest, so WorkManager initialises itself on demand
    // with this configuration and builds the @HiltWorker workers.
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(workerFactory).build()
}
