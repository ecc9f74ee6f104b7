/*
 * Enum of the two record kinds, DELIVERY and NOVEDAD, used for photos.
 */
package com.renvafen.tms.data.local.entity

enum class PhotoEntityType { DELIVERY, NOVEDAD }
