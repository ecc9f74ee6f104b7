package com.renvafen.tms.presentation.delivery

/**
 * Distance limit in metres, compared against a Float such as TooFar.distanceM, so it is declared
 * as a Float.
 */
private const val PROXIMITY_THRESHOLD_M = 500f
