/*
 * Holds one immutable snapshot of the trip-creation screen. Every field has a default, so
 * CreateTripUiState() starts at WAREHOUSE with nothing loaded, selected or saved. As a data class,
 * changed states are made with copy().
 */
package com.renvafen.tms.presentation.createtrip

import android.net.Uri
import com.renvafen.tms.core.ai.GeminiTripResult
import com.renvafen.tms.domain.model.Bodega

data class CreateTripUiState(
    val step: CreateTripStep            = CreateTripStep.WAREHOUSE,
    val bodegas: List<Bodega>           = emptyList(),
    val bodegasLoading: Boolean         = false,
    val selectedBodega: Bodega?         = null,
    val photoUris: List<Uri>            = emptyList(),
    val processingMessage: String       = "",
    val result: GeminiTripResult?       = null,
    val error: String?                  = null,
    val isSaved: Boolean                = false
)
