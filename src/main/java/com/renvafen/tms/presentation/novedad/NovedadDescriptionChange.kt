/*
 * Adapts a text field's String callback into a call to onDescriptionChange.
 */
package com.renvafen.tms.presentation.novedad

internal class NovedadDescriptionChange(
    private val viewModel: NovedadViewModel,
) : (String) -> Unit {
    override fun invoke(description: String) {
        viewModel.onDescriptionChange(description)
    }
}
