/*
 * Names the three categories a photo can belong to.
 */
package com.renvafen.tms.presentation.delivery

enum class PhotoCategory { DOC, ADDITIONAL, GALLERY }
