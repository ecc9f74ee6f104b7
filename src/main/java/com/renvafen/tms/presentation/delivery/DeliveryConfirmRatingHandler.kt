package com.renvafen.tms.presentation.delivery

// Bound reference to the view model's rating setter.
internal fun DeliveryConfirmRatingHandler(viewModel: DeliveryConfirmViewModel): (Int) -> Unit =
    viewModel::onRatingChange
