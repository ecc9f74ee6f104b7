package com.renvafen.tms.data.remote.dto

import com.google.gson.annotations.SerializedName

/** The backend's answer to a write; the app reads nothing of it. */
data class MessageResponse(
    @SerializedName("message") val message: String?
)
