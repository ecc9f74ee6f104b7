/*
 * Holds the backend configuration: the tracking switch and an optional app version.
 */
package com.renvafen.tms.data.remote.dto

import com.google.gson.annotations.SerializedName

data class ConfigResponse(
    @SerializedName("tracking_activo") val trackingActivo: Boolean,
    @SerializedName("app_version")     val appVersion: String?
)
