/*
 * Lists the geo-survey capture states; TooFar carries the measured distance to the recipient in
 * meters.
 */
package com.renvafen.tms.presentation.delivery

sealed interface GeoSurveyUiState {
    data object Idle : GeoSurveyUiState
    data object Capturing : GeoSurveyUiState
    data class TooFar(val distanceM: Float) : GeoSurveyUiState
    data class Error(val message: String) : GeoSurveyUiState
}
