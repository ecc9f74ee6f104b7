/*
 * Wraps the GPS provider of LocationManager in coroutine forms. getCurrentLocation gives one fix
 * as a suspend call bounded by a timeout, and observeLocation gives a Flow of fixes that stays
 * registered only while it is collected. hasPermission and isLocationEnabled let callers check the
 * device before asking.
 */
package com.renvafen.tms.core.util

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.CancellationSignal
import android.os.Looper
import androidx.core.content.ContextCompat
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

/** The device's GPS through Android's LocationManager. */
class LocationHelper @Inject constructor(@ApplicationContext private val context: Context) {
    private val locationManager = context.getSystemService(LocationManager::class.java)

    fun hasPermission(): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED

    /**
     * Checks only the GPS provider, the one provider both fix methods below use.
     */
    fun isLocationEnabled(): Boolean = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)

    /** One fresh fix, or null without the permission or when none comes within the timeout. */
    @SuppressLint("MissingPermission")
    suspend fun getCurrentLocation(): Location? = if (!hasPermission()) null else withTimeoutOrNull(TIMEOUT_MS) {
        suspendCancellableCoroutine { cont ->
            val signal = CancellationSignal()
            // Cancelling the coroutine, including when withTimeoutOrNull gives up after 15
            // seconds, cancels the platform request through the signal.
            cont.invokeOnCancellation { signal.cancel() }
            // The callback runs on the main executor. LocationManager may pass null when no fix
            // can be had, and that null becomes the result.
            locationManager.getCurrentLocation(LocationManager.GPS_PROVIDER, signal, context.mainExecutor) { location ->
                cont.resume(location)
            }
        }
    }

    /** Every fix while collected. */
    @SuppressLint("MissingPermission")
    fun observeLocation(): Flow<Location> = callbackFlow {
        // trySend does not suspend inside the platform callback. If the flow's buffer is full,
        // that fix is dropped.
        val listener = LocationListener { trySend(it) }
        // Asks for fixes at most every 5 seconds, with no minimum distance, delivered on the main
        // looper.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, INTERVAL_MS, 0f, listener, Looper.getMainLooper())
        // awaitClose keeps the flow open until the collector cancels, then removes the listener so
        // updates stop.
        awaitClose { locationManager.removeUpdates(listener) }
    }

    private companion object {
        const val TIMEOUT_MS = 15_000L
        const val INTERVAL_MS = 5_000L
    }
}
