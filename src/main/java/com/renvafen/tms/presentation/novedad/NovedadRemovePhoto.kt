/*
 * Binds one photo URI into a no-argument callback that removes it.
 */
package com.renvafen.tms.presentation.novedad

internal class NovedadRemovePhoto(
    private val viewModel: NovedadViewModel,
    private val uri: String,
) : () -> Unit {
    override fun invoke() {
        viewModel.removePhoto(uri)
    }
}
