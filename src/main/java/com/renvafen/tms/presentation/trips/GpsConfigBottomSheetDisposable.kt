/*
 * Undoes a Compose effect by removing a lifecycle observer when the effect leaves composition.
 */
package com.renvafen.tms.presentation.trips

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal class GpsConfigBottomSheetDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {
    override fun dispose() {
        // Without this removal, the owner's lifecycle would keep delivering events to the observer
        // after disposal.
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
