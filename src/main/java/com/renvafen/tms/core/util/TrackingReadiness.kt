/*
 * Snapshots the three device conditions GPS tracking depends on: fine location permission,
 * location switched on, and the app exempt from battery optimisation. It reduces them to one
 * isReady flag. The checker reads all three fresh on each check call.
 */
package com.renvafen.tms.core.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.PowerManager
import androidx.core.content.ContextCompat
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * What GPS tracking needs on the device; all true means ready.
 */
data class TrackingReadiness(
    val hasLocationPermission: Boolean,
    val isGpsEnabled: Boolean,
    val isBatteryOptimizationIgnored: Boolean
) {
    /**
     * A single false condition makes the whole result not ready.
     */
    val isReady: Boolean get() = hasLocationPermission && isGpsEnabled && isBatteryOptimizationIgnored
}

class TrackingReadinessChecker @Inject constructor(@ApplicationContext private val context: Context) {
    /**
     * isGpsEnabled reads the system-wide location switch, not the GPS provider that LocationHelper
     * checks.
     */
    fun check() = TrackingReadiness(
        hasLocationPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED,
        isGpsEnabled = context.getSystemService(LocationManager::class.java).isLocationEnabled,
        isBatteryOptimizationIgnored = context.getSystemService(PowerManager::class.java)
            .isIgnoringBatteryOptimizations(context.packageName)
    )
}
