/*
 * Upload state of a photo set: no photos, none uploaded, some uploaded, or all uploaded.
 */
package com.renvafen.tms.presentation.delivery

enum class PhotoSyncStatus { NONE, PENDING, PARTIAL, SYNCED }
