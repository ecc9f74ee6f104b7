/*
 * Enum of the four categories a photo can take.
 */
package com.renvafen.tms.data.local.entity

enum class PhotoCategory { DOC, ADDITIONAL, SIGNATURE, SURVEY }
