/*
 * Keeps a running trip's GPS positions in Room as a started foreground service. Each non-stop
 * start command reads the trip id, shows the ongoing notification and registers one listener for
 * GPS updates. Every fix the listener gets goes to record, which builds a track point and inserts
 * it on a background coroutine. tripId is the state shared by these steps: onStartCommand writes
 * it and each later fix reads it. A stop intent, a missing location permission or onDestroy ends
 * the recording; onDestroy unregisters the listener and cancels the coroutine scope.
 */
package com.renvafen.tms.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.IBinder
import android.os.Looper
import com.renvafen.tms.data.local.dao.EventDao
import com.renvafen.tms.data.local.dao.TrackPointDao
import com.renvafen.tms.data.local.entity.TrackPointEntity
import com.renvafen.tms.data.preferences.UserPreferencesDataStore
import com.renvafen.tms.data.remote.api.TmsApiService
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Foreground service that, while a trip's route is active, records each GPS fix as a track point
 * in Room; TrackSyncWorker sends them to the backend.
 */
@AndroidEntryPoint(Service::class)
class GpsTrackingService : Hilt_GpsTrackingService() {

    /**
     * Only record uses this DAO in the code here: one insert for each location fix.
     */
    @Inject lateinit var trackPointDao: TrackPointDao
    @Inject lateinit var eventDao: EventDao
    @Inject lateinit var apiService: TmsApiService
    @Inject lateinit var userPrefs: UserPreferencesDataStore

    /**
     * SupervisorJob keeps a failed insert from cancelling the other inserts in flight.
     * Dispatchers.IO keeps the Room writes off the main looper, where the fixes arrive.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Written on every start command and read at each fix. A later start with another trip id tags
     * the points that follow with that id. It is 0 when the intent or its extra is missing.
     */
    private var tripId = 0
    /**
     * One listener instance for the whole service, so removeUpdates in onDestroy gets the same
     * object that requestLocationUpdates registered.
     */
    private val listener = LocationListener { location -> record(location) }

    /**
     * Started only and never bound, so there is no binder to return.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The stop action is handled before startForeground and before tripId is read. A stop
        // therefore leaves tripId unchanged and posts no notification.
        if (intent?.action == ACTION_STOP) {
            stopSelf()
            return START_NOT_STICKY
        }
        tripId = intent?.getIntExtra(EXTRA_TRIP_ID, 0) ?: 0
        // Runs after tripId is set, because notification() puts the trip id into its text.
        startForeground(NOTIFICATION_ID, notification())
        val locationManager = getSystemService(LocationManager::class.java)
        try {
            // Asks for GPS fixes at most every 10 s and only after 10 m of movement, delivered on
            // the main looper. Calling this again with the same listener replaces the earlier
            // request instead of adding a second one.
            locationManager.requestLocationUpdates(
                LocationManager.GPS_PROVIDER, INTERVAL_MS, MIN_DISTANCE_M, listener, Looper.getMainLooper()
            )
        } catch (e: SecurityException) {
            // Without the location permission there is nothing to record.
            stopSelf()
        }
        // If the system kills the service, it restarts it with the last intent again, so tripId is
        // restored from the extra.
        return START_REDELIVER_INTENT
    }

    override fun onDestroy() {
        // Stops new fixes first, then cancels the scope. Any inserts still pending at that point
        // are abandoned.
        getSystemService(LocationManager::class.java).removeUpdates(listener)
        scope.cancel()
        super.onDestroy()
    }

    /**
     * Runs on the main looper for each fix. Android reports speed, bearing and accuracy as 0 when
     * a fix lacks them, and those zeros are stored as they are.
     */
    private fun record(location: Location) {
        val point = TrackPointEntity(
            tripId = tripId,
            lat = location.latitude,
            lng = location.longitude,
            speed = location.speed,
            bearing = location.bearing,
            accuracy = location.accuracy,
            altitude = location.altitude
        )
        // Fire-and-forget: a failed insert is not reported back to the service.
        scope.launch { trackPointDao.insert(point) }
    }

    private fun notification(): Notification {
        // Runs on every start command. Creating a channel with an existing id does not make a
        // second channel.
        val manager = getSystemService(NotificationManager::class.java)
        manager.createNotificationChannel(
            NotificationChannel(CHANNEL_ID, "Recorrido", NotificationManager.IMPORTANCE_LOW)
        )
        // setOngoing stops the user from swiping the notification away while tracking runs.
        return Notification.Builder(this, CHANNEL_ID)
            .setContentTitle("Recorrido en curso")
            .setContentText("Registrando la ubicación del viaje $tripId")
            .setSmallIcon(android.R.drawable.ic_menu_mylocation)
            .setOngoing(true)
            .build()
    }

    companion object {
        /**
         * Only an intent with this action stops the service. Any other intent starts or restarts
         * tracking.
         */
        private const val ACTION_STOP = "com.renvafen.tms.action.STOP_TRACKING"
        private const val EXTRA_TRIP_ID = "tripId"
        private const val CHANNEL_ID = "gps_tracking"
        private const val NOTIFICATION_ID = 1001
        /**
         * Minimum time between GPS updates, in milliseconds.
         */
        private const val INTERVAL_MS = 10_000L
        /**
         * Minimum movement between GPS updates, in metres.
         */
        private const val MIN_DISTANCE_M = 10f

        /**
         * Has no action, so onStartCommand treats it as a start and reads tripId from the extra.
         */
        fun startIntent(context: Context, tripId: Int): Intent =
            Intent(context, GpsTrackingService::class.java).putExtra(EXTRA_TRIP_ID, tripId)

        /**
         * Carries no trip id. None is needed, because the stop branch returns before the extra
         * would be read.
         */
        fun stopIntent(context: Context): Intent =
            Intent(context, GpsTrackingService::class.java).setAction(ACTION_STOP)
    }
}
