/*
 * Binds one photo uri to onRemove, so it can serve as a no-argument click callback.
 */
package com.renvafen.tms.presentation.delivery

import kotlin.Unit

internal class GalleryPhotoRemoveAction(
    private val onRemove: (String) -> Unit,
    private val uri: String,
) : () -> Unit {
    override fun invoke() {
        onRemove(uri)
    }
}
