/*
 * The four trip-creation stages, declared from warehouse choice to preview.
 */
package com.renvafen.tms.presentation.createtrip

enum class CreateTripStep { WAREHOUSE, CAMERA, PROCESSING, PREVIEW }
